package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;
import backend.Store;

import com.cynora.thinkchatsdk.DB.TCDBHelper;
import com.cynora.thinkchatsdk.DB.TCNotifyTable;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.entity.base.MyResponseInfo;
import com.dravenex.kejibeidou.utils.HttpUtil;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.Call;

/** Finding and adding a friend: the search, the request, its notification and the acceptance. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    @After
    public void signOutOfChat() {
        // the next test signs in again: a chat session left open would be pushed out by it
        TCChatManager.getInstance().logoutXmpp();
    }

    /** Signs in from the app's start as the user does (AppCacheActivity measures the screen and opens
     * LoginActivity) and waits until HomeActivity has signed in to chat. Someone signed in before
     * has signed out first, as 退出登录 forgets the saved sign-in. */
    static HomeActivity signIn(String code) throws Exception {
        // Every user here signs in with 123456, as newUser sets. Only the mobile is looked up.
        String mobile = AndroidHost.backend().store().get("users", code).get("mobile").getAsString();
        // whoever was signed in has signed out, as 设置's 退出 does: the saved login is gone and every screen closes
        BaseApplication.getBaseApplication().clearLoginInfo(RuntimeEnvironment.getApplication());
        AppManager.getAppManager().finishAllActivity();
        AndroidHost.launch(AppCacheActivity.class, null);
        Activity login = AndroidHost.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        Activity home = AndroidHost.next(10000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // HomeActivity's chat login is done once the SDK reports this user's code.
        assertTrue(AndroidHost.waitFor(5000, () -> code.equals(TCChatManager.getInstance().getLoginUid())));
        // Drops the starts recorded so far, so a later getNextStartedActivity sees only what the
        // test itself caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home screen started on its own is not part of the job
        }
        return (HomeActivity) home;
    }

    /** The row at position (as the list counts it) as the list shows it, scrolled into sight. */
    static View shownRow(AbsListView list, int position) {
        AndroidHost.visible(list);
        list.setSelection(position);
        AndroidHost.visible(list);
        // getChildAt counts from the first row on screen, read after setSelection: position 12
        // with row 9 first on screen is child 3.
        return AndroidHost.visible(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** A new user who can sign in (password 123456); returns its code. */
    static String newUser(String name) {
        Store store = AndroidHost.backend().store();
        // For example, newId 4711 gives code u4711 and mobile and login name 1394711, so codes and
        // mobiles stay distinct.
        String code = "u" + store.newId();
        JsonObject u = new JsonObject();
        u.addProperty("id", code);
        u.addProperty("code", code);
        u.addProperty("uid", code);
        u.addProperty("mobile", "139" + code.substring(1));
        u.addProperty("loginName", "139" + code.substring(1));
        u.addProperty("password", "123456");
        u.addProperty("name", name);
        u.addProperty("nickname", name);
        u.addProperty("headsmall", "");
        u.addProperty("graphicUrl", "");
        store.insert("users", u);
        return code;
    }

    /** The newest notification the server sent to uid of this type, handed to the chat SDK as
     * XmppManager does when one arrives (a push already received is not stored twice). */
    static TCNotifyVo deliverNotify(String uid, int type) throws Exception {
        List<JsonObject> sent = AndroidHost.backend().store().where("chatNotifies", "uid", uid, "type", String.valueOf(type));
        assertFalse("no notification " + type + " for " + uid, sent.isEmpty());
        // The last match is taken as the newest. It is stored as unhandled and unread, so the
        // notify list shows it with its accept button.
        TCNotifyVo notify = new TCNotifyVo(new JSONObject(sent.get(sent.size() - 1).toString()));
        notify.setProcessed(0);
        notify.setNotifyReadState(0);
        // It is written straight into the SDK's notify table, as XmppManager does on arrival.
        new TCNotifyTable(TCDBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()).insert(notify);
        return notify;
    }

    private static SearchFriendResultActivity openPeopleSearch() throws Exception {
        // MessageActivity's "add friend" menu item opens SearchGroupFriendActivity without extras
        SearchGroupFriendActivity add = AndroidHost.launch(SearchGroupFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGroupFriendActivity.class));
        ViewPager pager = (ViewPager) add.findViewById(R.id.vp_search_group_friend);
        // The friend tab is page 0, and it must be the current page for its view to be tapped.
        assertEquals(0, pager.getCurrentItem());
        View friendTab = ((TabAdapter) pager.getAdapter()).getItem(0).getView();
        AndroidHost.tap(friendTab.findViewById(R.id.ll_add_friend_points_search));
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof SearchFriendResultActivity);
        return (SearchFriendResultActivity) next;
    }

    private static void search(Activity screen, String keyword) {
        EditText box = (EditText) AndroidHost.visible(screen.findViewById(R.id.cetv_group_friend_book_search));
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void requestAcceptedMakesBothFriends() throws Exception {
        String name = "赵" + System.nanoTime() % 100000;
        String x = newUser(name);
        String a = newUser("钱" + System.nanoTime() % 100000);
        Store store = AndroidHost.backend().store();

        // one user finds the other and asks to be friends
        signIn(a);
        SearchFriendResultActivity result = openPeopleSearch();
        search(result, name);
        final ListView list = (ListView) result.findViewById(R.id.lv_add_friend_search_result);
        // Exactly one hit, since the name's numeric suffix makes it unique.
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() == 1));
        AndroidHost.tapRow(list, 0);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyHomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(x, profile.getStringExtra("user_code"));
        // MyHomePageActivity (another area) does not start under the host yet (its layout lacks the
        // title bar's right button): its add-friend button's request, as applyAddFriend sends it
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", a);
        params.addQueryStringParameter("fuid", profile.getStringExtra("user_code"));
        // The callback runs later. The one-slot array carries its answer out. An error leaves it
        // null, so the wait below fails.
        final MyResponseInfo[] answer = new MyResponseInfo[1];
        HttpUtil.getInstance().loadData(result, "http://www.service.example/ucenter/user/api/applyAddFriend", HttpMethod.GET, params,
                new EntityCallBack<MyResponseInfo>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(MyResponseInfo response, int id) {
                        answer[0] = response;
                    }
                });
        assertNotNull(AndroidHost.waitFor(5000, () -> answer[0]));
        // State code 0 means the server accepted the request.
        assertEquals(0, answer[0].getState().getCode());
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatNotifies", "uid", x, "type", "10001")));
        assertNotNull(store.first("friendApplies", "uid", a, "fuid", x));

        // the new user gets the request among the friend notifications and accepts it
        signIn(x);
        deliverNotify(x, NotifyType.APPLY_FRIEND);
        GroupFriendNotifyActivity notifies = AndroidHost.launch(GroupFriendNotifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupFriendNotifyActivity.class)
                        .putExtra("type", NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()));
        ListView rows = (ListView) notifies.findViewById(R.id.lv_system_notify);
        int pos = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TCNotifyVo n = (TCNotifyVo) rows.getAdapter().getItem(i);
            // There is no break, so the last unhandled request from this user is taken.
            if (n.getType() == NotifyType.APPLY_FRIEND && a.equals(n.getUserId()) && n.getProcessed() == 0) {
                pos = i;
            }
        }
        assertTrue("the request is listed", pos >= 0);
        final TCNotifyVo request = (TCNotifyVo) rows.getAdapter().getItem(pos);
        View row = shownRow(rows, pos);
        assertEquals(Store.str(store.get("users", a), "name"), ((TextView) row.findViewById(R.id.tv_group_friend_notify_name)).getText().toString());
        AndroidHost.tap(row.findViewById(R.id.tv_group_friend_notify_agree));
        // The friendship row appearing shows that the accept reached the server.
        assertTrue(AndroidHost.waitFor(5000, () -> store.first("friends", "userCode", a, "friendCode", x) != null));

        // both friend lists hold the other, the request is gone and the asker is told
        assertNotNull(store.first("friends", "userCode", x, "friendCode", a));
        assertNull(store.first("friendApplies", "uid", a, "fuid", x));
        assertTrue("the request is marked agreed", AndroidHost.waitFor(5000, () -> {
            boolean processed = false;
            for (TCNotifyVo n : TCChatManager.getInstance().queryNotifyList()) {
                // Processed 1 marks the request as agreed in the SDK's own list.
                processed |= n.getNotifyID().equals(request.getNotifyID()) && n.getProcessed() == 1;
            }
            return processed;
        }));
        assertNotNull(store.first("chatNotifies", "uid", a, "type", "10002"));
    }

    @Test
    public void searchWithoutKeywordAsksForOneAndSendsNothing() throws Exception {
        signIn(newUser("孙" + System.nanoTime() % 100000));
        SearchFriendResultActivity result = openPeopleSearch();
        // Only requests logged after this point are inspected.
        int before = AndroidHost.backend().log().size();
        search(result, "   ");
        // The condition never holds, so this only lets 300 ms pass for any search request to go
        // out.
        AndroidHost.waitFor(300, () -> false);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        for (String request : AndroidHost.backend().log().subList(before, AndroidHost.backend().log().size())) {
            assertFalse(request, request.contains("/user/api/search"));
        }
    }
}
