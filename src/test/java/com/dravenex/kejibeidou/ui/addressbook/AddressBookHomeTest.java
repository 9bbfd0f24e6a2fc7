/*
 * Robolectric tests of the address book tab and the screens it opens, run as the user signed in
 * through SignIn.as against the AndroidHost backend. Each test opens a screen, polls with
 * AndroidHost.waitFor until the asynchronous load has filled a list or the local store, then taps
 * a row or view. It then checks the intent Robolectric recorded as started, or the data left in
 * the local stores. SignIn.forgetStarted is called before each tap whose started intent is read
 * next. The friend-list refusal test swaps the backend's friendList handler and puts the old one
 * back in a finally block.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.AndroidHost;
import backend.BackendServer;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.service.GetAllGroupAndFriendService;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Address book tab: my enterprises, friends, groups, search; the friends and groups sync. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookHomeTest {

    /**
     * Returns the first screen from AndroidHost.tabScreens that is an AddressBookActivity. If
     * there is none it throws an AssertionError, so the test fails with a message instead of a
     * null pointer later.
     */
    private static AddressBookActivity addressBookTab(HomeActivity home) throws Exception {
        for (Activity tab : AndroidHost.tabScreens(home)) {
            if (tab instanceof AddressBookActivity) {
                return (AddressBookActivity) tab;
            }
        }
        throw new AssertionError("no Address book tab");
    }

    @Test
    public void homeListsMyEnterprisesAndOpensTheirAddressBook() throws Exception {
        // SignIn.as hands back the HomeActivity that addressBookTab searches.
        AddressBookActivity book = addressBookTab(SignIn.as("13800000001"));
        final ListView list = (ListView) book.findViewById(R.id.lv_address_book_me_listview);
        // SignIn.row gives a negative index while the name is absent, so this polls for up to 5 s
        // until the enterprise row has loaded. The index is then read again below because the
        // lambda's result is not kept.
        AndroidHost.waitFor(5000, () -> SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "北斗星科技有限公司") >= 0);
        int row = SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "北斗星科技有限公司");
        // 张三 administers it: the row offers the manage button
        View view = list.getAdapter().getView(row, null, list);
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_item_activity_tv_address_book_manage).getVisibility());

        SignIn.forgetStarted();
        SignIn.tap(list, row);
        // The intent the row tap started; it is checked by class and then launched to reach the
        // company screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompanyAddressBookActivity.class.getName(), open.getComponent().getClassName());
        CompanyAddressBookActivity company = AndroidHost.launch(CompanyAddressBookActivity.class, open);
        final ListView members = (ListView) company.findViewById(R.id.lv_company_address_book_listview);
        // At least three members must have loaded before the search for 王五 is meaningful.
        AndroidHost.waitFor(5000, () -> members.getAdapter().getCount() >= 3);
        // Ends as the last position whose BookGroupUserEntity name is 王五, or stays -1 if no row
        // matches.
        int wang = -1;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if ("王五".equals(((BookGroupUserEntity) members.getAdapter().getItem(i)).getName())) {
                wang = i;
            }
        }
        SignIn.forgetStarted();
        SignIn.tap(members, wang);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The home page is opened for the tapped member by his user code, u1003 for 王五.
        assertEquals("u1003", home.getStringExtra("user_code"));
    }

    @Test
    public void homeOpensFriendsGroupsPhoneBookAndSearch() throws Exception {
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], so an entry
        // added to one needs its partner at the same index in the other.
        int[] ids = {R.id.ll_address_book_friend, R.id.ll_address_book_group, R.id.ll_address_book_phone, R.id.rl_include_search};
        Class<?>[] screens = {MyFriendActivity.class, MyGroupActivity.class, AddressBookPhoneActivity.class, AddressBookSearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            AndroidHost.tap(book.findViewById(ids[i]));   // also runs ButterKnife's click debounce
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The expected class name is the failure message, so a tap that started nothing names
            // the screen it should have opened.
            assertNotNull(screens[i].getName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aRefusedFriendListClosesTheLoadingDialog() throws Exception {
        SignIn.as("13800000001");
        // init must come before getDaoSession. Deleting TCUserSchema rows makes both screens go to
        // the backend for friends rather than show a cache.
        DBUtils.getInstance().init(RuntimeEnvironment.getApplication());
        DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);   // no cached friends
        // the friend API answers with a state other than 0 and no data
        BackendServer.Op list = AndroidHost.backend().app("/ucenter/user/api/friendList", null,
                r -> BackendServer.chatEnvelope(1, "系统繁忙", null));
        try {
            AndroidHost.launch(MyFriendActivity.class, null);
            // waitFor's result is asserted, so a loading dialog still showing after 5 s fails the
            // test.
            assertTrue(AndroidHost.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
            // The search screen asks for the same friend list and must close its own dialog on the
            // same refused answer.
            AndroidHost.launch(AddressBookSearchActivity.class, null);
            assertTrue(AndroidHost.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            AndroidHost.backend().app("/ucenter/user/api/friendList", null, list);
        }
    }

    @Test
    public void signingInSyncsFriendsAndGroupsIntoTheLocalDatabase() throws Exception {
        SignIn.as("13800000001");
        // Polls until the sign-in has started a service and returns its intent.
        Intent service = AndroidHost.waitFor(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(GetAllGroupAndFriendService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test builds it from
        // that intent and create() runs its onCreate.
        Robolectric.buildService(GetAllGroupAndFriendService.class, service).create();
        // Both the friend u1002 and the group g2001 must reach TCChatManager before their names
        // are compared.
        AndroidHost.waitFor(5000, () -> TCChatManager.getInstance().queryUserByID("u1002") != null
                && TCChatManager.getInstance().queryGroupByID("g2001") != null);
        assertEquals("李四", TCChatManager.getInstance().queryUserByID("u1002").getNickname());
        assertEquals("导航技术交流群", TCChatManager.getInstance().queryGroupByID("g2001").getGroupName());
    }

    @Test
    public void friendsAndGroupsOpenAChat() throws Exception {
        SignIn.as("13800000001");
        MyFriendActivity friends = AndroidHost.launch(MyFriendActivity.class, null);
        final ListView friendList = (ListView) friends.findViewById(R.id.lv_my_friend_listview);
        // The list has to be visible and already show 李四 before the search bar is used.
        AndroidHost.waitFor(5000, () -> friendList.getVisibility() == View.VISIBLE
                && SignIn.row(friendList, R.id.tv_item_my_friend_name, "李四") >= 0);
        // Tapping the search bar shows the search field, which AndroidHost.visible then hands
        // back.
        AndroidHost.tap(friends.findViewById(R.id.rl_include_search));
        EditText search = (EditText) AndroidHost.visible(friends.findViewById(R.id.cetv_my_friend_search));
        // No friend matches 王, so the filtered adapter must drop to zero rows; 李 then brings 李四
        // back.
        search.setText("王");
        AndroidHost.waitFor(2000, () -> friendList.getAdapter().getCount() == 0);
        assertEquals(0, friendList.getAdapter().getCount());
        search.setText("李");
        AndroidHost.waitFor(2000, () -> friendList.getAdapter().getCount() > 0);
        SignIn.forgetStarted();
        SignIn.tap(friendList, SignIn.row(friendList, R.id.tv_item_my_friend_name, "李四"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping a friend opens a page keyed by his user code, u1002 for 李四.
        assertEquals("u1002", home.getStringExtra("user_code"));

        MyGroupActivity groups = AndroidHost.launch(MyGroupActivity.class, null);
        final ListView groupList = (ListView) groups.findViewById(R.id.lv_my_group_listview);
        AndroidHost.waitFor(5000, () -> groupList.getVisibility() == View.VISIBLE && groupList.getAdapter().getCount() > 0);
        // Row 0 is the first group once the adapter has any rows; the backend's group here is
        // g2001.
        SignIn.tap(groupList, 0);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        TCSession session = (TCSession) chat.getSerializableExtra("session");
        // The session passed to the chat screen must carry chat type 200 and the group's code as
        // its from id.
        assertEquals(200, session.getChatType());
        assertEquals("g2001", session.getFromId());
    }
}
