package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.RoutesChat;
import backend.Store;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.ui.addressbook.CompanyCreate1Activity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System notices, a group's members and adding one, a one-to-one chat's settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    private Store store;

    @Before
    public void setUp() {
        store = AndroidHost.backend().store();
    }

    @After
    public void signOutOfChat() {
        TCChatManager.getInstance().logoutXmpp();
    }

    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000;
    }

    private String newFriendOf(String uid, String name) {
        String code = FriendsTest.newUser(name);
        for (String[] pair : new String[][]{{uid, code}, {code, uid}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userCode", pair[0]);
            f.addProperty("friendCode", pair[1]);
            store.insert("friends", f);
        }
        return code;
    }

    private String newGroup(String name, String... uids) {
        JsonObject g = new JsonObject();
        g.addProperty("uid", uids[0]);
        g.addProperty("name", name);
        g.addProperty("description", "");
        g.addProperty("uids", String.join(",", uids));
        g.addProperty("createtime", System.currentTimeMillis() / 1000L);
        g.addProperty("extend", "{\"extType\":\"99\"}");
        return Store.str(store.insert("chatGroups", g), "id");
    }

    /** The Messages tab's row whose name is name, or null. */
    private static View sessionRow(MessageActivity messages, String name) {
        ListView list = messages.findViewById(R.id.lv_session);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_session_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void refusedEnterpriseCheckListedAndReapplied() throws Exception {
        String me = FriendsTest.newUser(unique("许"));
        String title = unique("企业认证未通过");
        HomeActivity home = FriendsTest.signIn(me);
        MessageActivity messages = AndroidHost.launch(MessageActivity.class, new Intent(home, MessageActivity.class));

        // the back office refuses the user's enterprise: an enterprise notice (20003, msgType 12)
        JsonObject content = new JsonObject();
        content.addProperty("msgType", "12");
        content.addProperty("title", title);
        content.addProperty("msgContent", "资料不完整");
        content.addProperty("isForward", "1");
        content.addProperty("forwardType", "10003");
        content.addProperty("extend", "{\"id\":\"e" + System.nanoTime() + "\",\"name\":\"某某科技\",\"creator\":\"" + me + "\"}");
        JsonObject n = new JsonObject();
        n.addProperty("type", NotifyType.ENTERPRISE_NOTIFY);
        n.addProperty("content", content.toString());
        RoutesChat.notify(store, me, n);
        // as the chat SDK stores a pushed notice and ChatManageActivity.sendNotify tells the tabs
        FriendsTest.deliverNotify(me, NotifyType.ENTERPRISE_NOTIFY);
        messages.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        View row = AndroidHost.waitFor(5000, () -> sessionRow(messages, "系统通知"));
        assertNotNull("the system session is listed", row);
        ((SwipeLayout) row).getFrontView().performClick();
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof SystemNotifyActivity);
        ListView list = next.findViewById(R.id.lv_system_notify);
        int pos = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) item.findViewById(R.id.tv_system_notify_title)).getText().toString())) {
                pos = i;
                assertEquals("重新申请", ((TextView) item.findViewById(R.id.tv_system_notify_reply_or_read)).getText().toString());
            }
        }
        assertTrue("the notice is listed", pos >= 0);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Intent reapply = shadowOf(next).getNextStartedActivity();
        assertEquals(CompanyCreate1Activity.class.getName(), reapply.getComponent().getClassName());
        assertEquals("某某科技", ((AddressBookGroupDetailEntity) reapply.getSerializableExtra("group")).getName());
    }

    @Test
    public void membersListedAndAFriendInvited() throws Exception {
        String me = FriendsTest.newUser(unique("蔡"));
        String member = newFriendOf(me, unique("丁"));
        String friend = newFriendOf(me, unique("魏"));
        final String id = newGroup(unique("成员群"), me, member);
        FriendsTest.signIn(me);
        final GroupDetailActivity detail = AndroidHost.launch(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupid", id));
        final LinearLayout heads = detail.findViewById(R.id.ll_group_member);
        assertTrue(AndroidHost.waitFor(5000, () -> heads.getChildCount() > 0));

        // 群成员: all members
        detail.findViewById(R.id.rl_group_member).performClick();
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof MemberListActivity);
        final ListView list = next.findViewById(R.id.lv_member_list);
        assertTrue(AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 2));
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TCUser) list.getAdapter().getItem(i)).getUserID());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(me, member)), shown);

        // the add button: my friends not yet in the group, one invited
        heads.findViewWithTag("add").performClick();
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        GroupAddSelectActivity select = AndroidHost.launch(GroupAddSelectActivity.class, add);
        select.findViewById(R.id.cciv_group_add_select_friend).performClick();
        AddGroupMemberActivity friends = AndroidHost.launch(AddGroupMemberActivity.class,
                shadowOf(select).getNextStartedActivityForResult().intent);
        final ListView rows = friends.findViewById(R.id.lv_add_delete_list);
        assertTrue(AndroidHost.waitFor(5000, () -> rows.getAdapter().getCount() == 1));
        assertEquals(friend, ((TCUserEntity) rows.getAdapter().getItem(0)).getUid());
        ((CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.cb_add_delete)).setChecked(true);
        friends.findViewById(R.id.btn_add_delete_confirm).performClick();
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("groupInvites", "groupId", id, "uid", friend)));
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatNotifies", "uid", friend, "type", "205")));
        assertTrue(AndroidHost.waitFor(5000, () -> friends.isFinishing()));
    }
}
