/*
 * Robolectric tests that drive the chat screens the way a person does and check the results in the
 * in-process backend's store. Each test seeds users, friendships or groups through the FriendsTest
 * and GroupTest helpers, then signs in. It launches or follows activities, taps views, and polls
 * either the store or the chat SDK's session list with AndroidHost.waitFor until the expected rows
 * appear. The store is fetched before every test. The chat SDK singleton is logged out after every
 * test so that no signed-in session leaks into the next one.
 */
package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.RoutesChat;
import backend.Store;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.ui.addressbook.CompanyCreate1Activity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.addressbook.CompanySelectActivit;
import com.dravenex.kejibeidou.ui.addressbook.CreateChatActivity;
import com.dravenex.kejibeidou.ui.addressbook.MyGroupActivity;
import com.dravenex.kejibeidou.ui.addressbook.SelectGroupPictureActivity;
import com.dravenex.kejibeidou.ui.addressbook.WriteGroupNameActivity;
import com.dravenex.kejibeidou.ui.common.CurrentAndAddressActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System notices, group members and adding one, a one-to-one chat's settings,
 * sharing and cards into chats, groups made from an enterprise or another group. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /**
     * The backend's data store. Tests write fixtures into it and read back what the app sent to
     * the server, so every server-side assertion goes through this field.
     */
    private Store store;

    @Before
    public void setUp() {
        // The store is fetched before each test rather than once, so each test reads from whatever
        // store the backend currently exposes.
        store = AndroidHost.backend().store();
    }

    @After
    public void signOutOfChat() {
        // TCChatManager is a process-wide singleton, so without this logout the next test would
        // start with this test's chat connection still signed in.
        TCChatManager.getInstance().logoutXmpp();
    }

    private static String unique(String prefix) {
        // The suffix is nanoTime modulo 100000, so it runs from 0 to 99999. For example, a
        // nanoTime of 1234567890 turns prefix "许" into "许67890", which keeps names distinct
        // between runs sharing one store.
        return prefix + System.nanoTime() % 100000;
    }

    /** The Messages tab's row whose name is name, as the tab shows it, or null. */
    private static View sessionRow(MessageActivity messages, String name) {
        // Session rows are matched by their session name on the adapter's items, but the returned
        // view comes from FriendsTest.shownRow, so a tap reaches the row actually laid out on
        // screen.
        ListView list = messages.findViewById(R.id.lv_session);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TCSession) list.getAdapter().getItem(i)).getSessionName())) {
                return FriendsTest.shownRow(list, i);
            }
        }
        // Null tells a polling waitFor that the row is not there yet, so it keeps trying.
        return null;
    }

    @Test
    public void refusedEnterpriseCheckListedAndReapplied() throws Exception {
        String me = FriendsTest.newUser(unique("许"));
        String title = unique("企业认证未通过");
        HomeActivity home = FriendsTest.signIn(me);
        MessageActivity messages = AndroidHost.launch(MessageActivity.class, new Intent(home, MessageActivity.class));

        // the back office: an enterprise notice (20003, msgType 12) that it is being checked, then refused
        String waiting = unique("企业认证审核中");
        // Two notices are stored in order: the first carries forwardType "10001" and the second
        // "10003". The test below expects these to offer different actions.
        enterpriseNotice(me, waiting, "10001");
        enterpriseNotice(me, title, "10003");
        // The broadcast is sent only after both notices are delivered, so the Messages tab is
        // prompted to refresh after they exist.
        messages.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        // Polls for up to 5000 ms until the system-notice session row is on screen; it stays null
        // if it never appears.
        View row = AndroidHost.waitFor(5000, () -> sessionRow(messages, "系统通知"));
        assertNotNull("the system session is listed", row);
        // The row is a SwipeLayout, and the tap goes to its front view, the part showing when the
        // row is not swiped open.
        AndroidHost.tap(((SwipeLayout) row).getFrontView());
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof SystemNotifyActivity);
        ListView list = next.findViewById(R.id.lv_system_notify);
        // noticeRow both finds each notice and asserts its action label, so a wrong label fails
        // here before any tap.
        int refused = noticeRow(list, title, "重新申请");
        int checking = noticeRow(list, waiting, "点击查看");
        // only a refused check leads somewhere: to the enterprise's form again
        AndroidHost.tapRow(list, checking);
        // Tapping the notice that is still being checked must start no activity at all.
        assertNull(shadowOf(next).getNextStartedActivity());
        AndroidHost.tapRow(list, refused);
        Intent reapply = shadowOf(next).getNextStartedActivity();
        assertEquals(CompanyCreate1Activity.class.getName(), reapply.getComponent().getClassName());
        // The expected name is the one written into the notice's extend JSON in enterpriseNotice.
        // This shows the reapply form's group extra is built from that notice.
        assertEquals("某某科技", ((AddressBookGroupDetailEntity) reapply.getSerializableExtra("group")).getName());
    }

    /** The server's enterprise notice for uid, handed to the chat SDK as it stores a pushed one. */
    private void enterpriseNotice(String uid, String title, String forwardType) throws Exception {
        // The payload is nested: extend is a JSON string inside content, and content is serialised
        // again as a string property of the outer notice.
        JsonObject content = new JsonObject();
        content.addProperty("msgType", "12");
        content.addProperty("title", title);
        content.addProperty("msgContent", "资料不完整");
        content.addProperty("isForward", "1");
        content.addProperty("forwardType", forwardType);
        // The enterprise id includes nanoTime, so each notice names a distinct enterprise. Its
        // creator is the receiving user.
        content.addProperty("extend", "{\"id\":\"e" + System.nanoTime() + "\",\"name\":\"某某科技\",\"creator\":\"" + uid + "\"}");
        JsonObject n = new JsonObject();
        n.addProperty("type", NotifyType.ENTERPRISE_NOTIFY);
        n.addProperty("content", content.toString());
        // The notice is first stored server-side for uid, then deliverNotify hands its type to the
        // chat SDK. Both steps are needed before the SDK can list it.
        RoutesChat.notify(store, uid, n);
        FriendsTest.deliverNotify(uid, NotifyType.ENTERPRISE_NOTIFY);
    }

    /** The position of the notice titled title, checking the action it offers. */
    private static int noticeRow(ListView list, String title, String action) {
        // getView with a null convertView inflates a fresh view for each position, so notices
        // scrolled off screen are still read.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) item.findViewById(R.id.tv_system_notify_title)).getText().toString())) {
                assertEquals(action, ((TextView) item.findViewById(R.id.tv_system_notify_reply_or_read)).getText().toString());
                return i;
            }
        }
        // Reaching here means no row had that title, which fails the test with the missing title.
        throw new AssertionError("not listed: " + title);
    }

    @Test
    public void membersListedAndAFriendInvited() throws Exception {
        String me = FriendsTest.newUser(unique("蔡"));
        // Both users are my friends, but only member joins the group below, so friend is the one
        // candidate left to invite.
        String member = GroupTest.newFriendOf(me, unique("丁"));
        String friend = GroupTest.newFriendOf(me, unique("魏"));
        final String id = GroupTest.newGroup(unique("成员群"), me, member);
        FriendsTest.signIn(me);
        final GroupDetailActivity detail = AndroidHost.launch(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupid", id));
        final LinearLayout heads = detail.findViewById(R.id.ll_group_member);
        // The member heads fill in asynchronously; tapping before any exist would find no add
        // button.
        assertTrue(AndroidHost.waitFor(5000, () -> heads.getChildCount() > 0));

        // 群成员: all members
        AndroidHost.tap(detail.findViewById(R.id.rl_group_member));
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof MemberListActivity);
        final ListView list = next.findViewById(R.id.lv_member_list);
        // Exactly two rows are expected: me and member.
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() == 2));
        // Member ids are collected into a set, so the comparison below does not depend on the
        // list's order.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TCUser) list.getAdapter().getItem(i)).getUserID());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(me, member)), shown);

        // the add button: my friends not yet in the group, one invited
        AndroidHost.tap(heads.findViewWithTag("add"));
        // The detail screen starts the selector for a result. The test launches it from the
        // recorded intent, and at 170 does the same with the selector's own request.
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        GroupAddSelectActivity select = AndroidHost.launch(GroupAddSelectActivity.class, add);
        AndroidHost.tap(select.findViewById(R.id.cciv_group_add_select_friend));
        AddGroupMemberActivity friends = AndroidHost.launch(AddGroupMemberActivity.class,
                shadowOf(select).getNextStartedActivityForResult().intent);
        final ListView rows = friends.findViewById(R.id.lv_add_delete_list);
        // One row only: member is already in the group, so just friend is offered.
        assertTrue(AndroidHost.waitFor(5000, () -> rows.getCount() == 1));
        assertEquals(friend, ((TCUserEntity) rows.getAdapter().getItem(0)).getUid());
        AndroidHost.tap(FriendsTest.shownRow(rows, 0).findViewById(R.id.cb_add_delete));
        AndroidHost.tap(friends.findViewById(R.id.btn_add_delete_confirm));
        // The invite is checked on the server through two rows: the group invite for friend, and a
        // chat notice of type "205" addressed to friend.
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("groupInvites", "groupId", id, "uid", friend)));
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatNotifies", "uid", friend, "type", "205")));
        // The add screen finishes once the invite has gone through.
        assertTrue(AndroidHost.waitFor(5000, () -> friends.isFinishing()));
    }

    /** A person's tap on a view they can see. */
    private static void click(View view) {
        AndroidHost.tap(view);
    }

    /**
     * Scans the SDK's session list by fromId. It is used both to see the send create the friend's
     * session and the clear remove it.
     */
    private static boolean hasSession(String fromId) {
        for (TCSession s : TCChatManager.getInstance().getSessionList()) {
            if (fromId.equals(s.getFromId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void oneToOneChatMutedPinnedAndCleared() throws Exception {
        String me = FriendsTest.newUser(unique("秦"));
        String name = unique("尤");
        final String friend = GroupTest.newFriendOf(me, name);
        FriendsTest.signIn(me);
        // a chat with a friend as MyFriendActivity opens it, one message sent
        TCSession session = new TCSession();
        session.setChatType(100);
        session.setSessionName(name);
        session.setSessionHead("");
        session.setFromId(friend);
        ChatMainActivity chat = AndroidHost.launch(ChatMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class).putExtra("session", session));
        ((EditText) AndroidHost.visible(chat.findViewById(R.id.et_chat_box_edit))).setText(unique("你好"));
        click(chat.findViewById(R.id.btn_chat_box_send));
        // Sending the first message is what puts the friend's session into the SDK's list.
        assertTrue(AndroidHost.waitFor(5000, () -> hasSession(friend)));

        click(chat.findViewById(R.id.img_chat_title_right));
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof ChatPerssonalDetailsActivity);
        assertEquals(name, ((TextView) next.findViewById(R.id.tv_chat_personal_name)).getText().toString());
        // Each switch tap is checked on the server: the mute sets getMsg to "0" on my friends row
        // for this friend, and the pin sets onTop to "1".
        click(next.findViewById(R.id.btn_chat_personal_avoid_noise));
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("friends", "userCode", me, "friendCode", friend, "getMsg", "0")));
        click(next.findViewById(R.id.btn_chat_personal_message_top));
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("friends", "userCode", me, "friendCode", friend, "onTop", "1")));

        click(next.findViewById(R.id.rl_chat_perssonal_clear_history));
        // Clearing history asks for confirmation. After "确认" the details screen finishes and the
        // friend's session is gone from the SDK.
        AndroidHost.tapInDialog("确认");
        assertTrue(next.isFinishing());
        assertTrue(!hasSession(friend));
    }

    /** ShareOutActivity's 分享到站内, then 从通讯录选择 and friends (or group chats): the one listed as id. */
    private static Activity shareThroughAddressBook(ShareEntity entity, boolean toGroup, String id) throws Exception {
        // Walks the whole share path from ShareOutActivity. Each step asserts the class of the
        // next screen, so a wrong turn fails where it happens.
        ShareOutActivity out = AndroidHost.launch(ShareOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareOutActivity.class).putExtra(ShareOutActivity.SHARE_DATA, entity));
        click(out.findViewById(R.id.share_beidou));
        Activity pick = AndroidHost.next(2000);
        assertTrue(String.valueOf(pick), pick instanceof CurrentAndAddressActivity);
        click(pick.findViewById(R.id.cciv_select_from_address));
        Activity create = AndroidHost.next(2000);
        assertTrue(String.valueOf(create), create instanceof CreateGroupChatActivity);
        // toGroup picks the group-chat entry instead of the friend entry, and the list id on the
        // next line must match that choice.
        click(create.findViewById(toGroup ? R.id.cciv_create_group_chat_group : R.id.cciv_create_group_chat_friend));
        Activity chooser = AndroidHost.next(2000);
        final ListView list = chooser.findViewById(toGroup ? R.id.lv_my_group_listview : R.id.lv_my_friend_listview);
        // The wait result is not asserted here; the row lookup after it carries the assertion and
        // message.
        AndroidHost.waitFor(5000, () -> list.getVisibility() == View.VISIBLE && GroupTest.rowOf(list, id) >= 0);
        int row = GroupTest.rowOf(list, id);
        assertTrue("the receiver is listed", row >= 0);
        AndroidHost.tapRow(list, row);
        // Choosing a receiver opens a dialog, and its send button finishes the share into a
        // ChatMainActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_send));
        Activity chat = AndroidHost.next(2000);
        assertTrue(String.valueOf(chat), chat instanceof ChatMainActivity);
        // The address-book picker is returned so the caller can check that the share's screens
        // closed.
        return pick;
    }

    @Test
    public void aShareSentIntoTwoChats() throws Exception {
        String me = FriendsTest.newUser(unique("何"));
        final String friend = GroupTest.newFriendOf(me, unique("吕"));
        final String group = GroupTest.newGroup(unique("分享群"), me, GroupTest.newFriendOf(me, unique("施")));
        FriendsTest.signIn(me);
        ShareEntity entity = new ShareEntity();
        entity.shareId = "u1002";
        entity.shareTitle = unique("分享标题");
        entity.shareContent = "暂无个人简介";
        entity.url = "http://www.service.example/mShare/appPersonPage.html?code=u1002";
        // The share kind is stored as the enum's ordinal, here SHARE_USER.
        entity.type = ShareEntity.TYPE.SHARE_USER.ordinal();

        Activity pick = shareThroughAddressBook(entity, false, friend);
        assertTrue("the share's screens close", pick.isFinishing());
        // The same entity is shared a second time, now into the group.
        shareThroughAddressBook(entity, true, group);
        for (final String to : new String[]{friend, group}) {
            // Each receiver must get a message from me with typefile "100" whose fromextend
            // carries the share's title.
            JsonObject sent = AndroidHost.waitFor(5000, () -> store.first("chatMessages", "fromid", me, "toid", to, "typefile", "100"));
            assertNotNull("the share reaches " + to, sent);
            assertTrue(Store.str(sent, "fromextend"), Store.str(sent, "fromextend").contains(entity.shareTitle));
        }
    }

    @Test
    public void enterpriseGroupWithPictureAndName() throws Exception {
        // Signs in as the existing user u1001, which the assertions below expect to own the new
        // group.
        FriendsTest.signIn("u1001");
        String name = unique("研发群");
        // Address book > 创建群 > 创建企业群: the enterprise, a picture, a name, members
        CreateChatActivity create = AndroidHost.launch(CreateChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateChatActivity.class));
        click(create.findViewById(R.id.ll_my_group_create_chat));
        Activity companies = AndroidHost.next(2000);
        assertTrue(String.valueOf(companies), companies instanceof CompanySelectActivit);
        final ListView list = companies.findViewById(R.id.lv_activity_company_select_list);
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() > 0));
        // Looks for the enterprise whose id is "2". If several match, the last one wins; row stays
        // -1 if none is found.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("2".equals(((AddressBookHomeMyBookEntity) list.getAdapter().getItem(i)).getId())) {
                row = i;
            }
        }
        assertTrue("the enterprise is listed", row >= 0);
        AndroidHost.tapRow(list, row);
        Activity picture = AndroidHost.next(2000);
        assertTrue(String.valueOf(picture), picture instanceof SelectGroupPictureActivity);
        // Choosing picture 3 shows its check mark and hides picture 1's, so only one picture is
        // marked at a time.
        click(picture.findViewById(R.id.iv_select_group_picture_3));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.cb_select_group_picture_3).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.cb_select_group_picture_1).getVisibility());
        click(picture.findViewById(R.id.rightlayout));
        Activity write = AndroidHost.next(2000);
        assertTrue(String.valueOf(write), write instanceof WriteGroupNameActivity);
        ((EditText) AndroidHost.visible(write.findViewById(R.id.et_write_group_name))).setText(name);
        click(write.findViewById(R.id.rightlayout));
        Activity members = AndroidHost.next(2000);
        assertTrue(String.valueOf(members), members instanceof MultiSelectEnterpriseMemberActivity);
        final ListView rows = members.findViewById(R.id.lv_add_delete_list);
        assertTrue(AndroidHost.waitFor(5000, () -> rows.getCount() > 0));
        click(FriendsTest.shownRow(rows, 0).findViewById(R.id.cb_add_delete));
        click(members.findViewById(R.id.btn_add_delete_confirm));
        JsonObject group = AndroidHost.waitFor(5000, () -> store.first("chatGroups", "name", name));
        assertNotNull(group);
        assertEquals("u1001", Store.str(group, "uid"));
        // Two uids: the owner plus the single member selected in the list.
        assertEquals(2, Store.str(group, "uids").split(",").length);
        // The extend field ties the group to enterprise id "2", the one picked from the list.
        assertTrue(Store.str(group, "extend"), Store.str(group, "extend").contains("\"extCode\":\"2\""));
        // the picture chosen for it is the group's picture
        assertTrue(!Store.str(group, "logosmall").isEmpty());
    }

    @Test
    public void newGroupFromAnotherGroupsMembers() throws Exception {
        String me = FriendsTest.newUser(unique("孔"));
        String a = GroupTest.newFriendOf(me, unique("曹"));
        String b = FriendsTest.newUser(unique("严"));
        // b owns the source group and is not my friend; only a is. So the new group's members
        // reach beyond my friends.
        final String source = GroupTest.newGroup(unique("老群"), b, me, a);
        FriendsTest.signIn(me);
        // 已有群聊 as CreateGroupChatActivity opens it for a new group (the first commit's code hides
        // that row on a plain 发起聊天, so MyGroupActivity starts here with the extras it sends):
        // a group, then some of its members
        Activity groups = AndroidHost.launch(MyGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyGroupActivity.class).putExtra("is_add", true).putExtra("is_create", true));
        final ListView groupList = groups.findViewById(R.id.lv_my_group_listview);
        // The list must be visible and hold the source group before a row is tapped.
        AndroidHost.waitFor(5000, () -> groupList.getVisibility() == View.VISIBLE && GroupTest.rowOf(groupList, source) >= 0);
        int row = GroupTest.rowOf(groupList, source);
        assertTrue("the group is listed", row >= 0);
        AndroidHost.tapRow(groupList, row);
        Activity pick = AndroidHost.next(2000);
        assertTrue(String.valueOf(pick), pick instanceof MultiSelectMemberActivity);
        final ListView rows = pick.findViewById(R.id.lv_add_delete_list);
        assertTrue(AndroidHost.waitFor(5000, () -> rows.getCount() == 2));   // not me
        click(pick.findViewById(R.id.btn_add_delete_confirm));
        // Confirming with nothing selected only shows this toast. The test stays on the same
        // screen to select members next.
        assertEquals("未选择任何成员！", ShadowToast.getTextOfLatestToast());
        // Both listed members, a and b, are selected before confirming again.
        for (int i = 0; i < 2; i++) {
            click(FriendsTest.shownRow(rows, i).findViewById(R.id.cb_add_delete));
        }
        click(pick.findViewById(R.id.btn_add_delete_confirm));
        // Creating the group returns to HomeActivity.
        assertTrue(AndroidHost.next(5000) instanceof HomeActivity);
        JsonObject made = null;
        // The last group in store order owned by me is kept. me is a fresh user and the source
        // group is b's, so this is the one just made.
        for (JsonObject g : store.where("chatGroups", "uid", me)) {
            made = g;
        }
        assertNotNull(made);
        // The new group holds me plus both picked members, compared as a set so order does not
        // matter.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(me, a, b)),
                new java.util.HashSet<>(java.util.Arrays.asList(Store.str(made, "uids").split(","))));
    }

    @Test
    public void muteRefusedForSomeoneNotAFriendKeepsTheSwitch() throws Exception {
        String me = FriendsTest.newUser(unique("华"));
        // stranger is a new user with no friendship to me, so the server has no friends row to
        // mute.
        String stranger = FriendsTest.newUser(unique("金"));
        FriendsTest.signIn(me);
        TCSession session = new TCSession();
        session.setChatType(100);
        session.setSessionName("金");
        session.setFromId(stranger);
        ChatPerssonalDetailsActivity details = AndroidHost.launch(ChatPerssonalDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatPerssonalDetailsActivity.class).putExtra("session", session));
        click(details.findViewById(R.id.btn_chat_personal_avoid_noise));
        // The refusal is shown as the toast "不是好友".
        assertTrue(AndroidHost.waitFor(5000, () -> "不是好友".equals(ShadowToast.getTextOfLatestToast())));
        // The switch still shows switch_off, so a refused mute leaves the screen as it was.
        assertEquals(R.drawable.switch_off, shadowOf(((android.widget.ImageView) details.findViewById(R.id.btn_chat_personal_avoid_noise))
                .getDrawable()).getCreatedFromResId());
    }
}
