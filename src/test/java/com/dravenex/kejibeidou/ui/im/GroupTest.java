/*
 * Robolectric tests that drive the group-chat screens against the backend's store. They cover
 * creating a group from friends and renaming it, forwarding a message, asking to join and being
 * accepted, muting and quitting, removing members, and the sorted group and friend lists. The
 * static helpers write users, friendships and groups straight into the store. The tests sign in
 * through FriendsTest and tap through the screens with AndroidHost. They then check both the views
 * and the rows and notices the server wrote. Screens load on other threads, so most checks wait up
 * to five seconds for a condition before asserting.
 */
package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.cynora.thinkchatsdk.entity.TextMessageBody;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.addressbook.MyFriendActivity;
import com.dravenex.kejibeidou.ui.addressbook.MyGroupActivity;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Group chats: creating one from friends, renaming it, removing a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * The backend's data; helpers write to it directly and assertions read it after the screens
     * act.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AndroidHost.backend().store();
    }

    @After
    public void signOutOfChat() {
        // the next test signs in again: a chat session left open would be pushed out by it
        TCChatManager.getInstance().logoutXmpp();
    }

    /** A new user who is a friend of uid. */
    static String newFriendOf(String uid, String name) {
        // Friendship is stored in both directions, one row each, so each user finds the other
        // among their friends.
        String code = FriendsTest.newUser(name);
        for (String[] pair : new String[][]{{uid, code}, {code, uid}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userCode", pair[0]);
            f.addProperty("friendCode", pair[1]);
            AndroidHost.backend().store().insert("friends", f);
        }
        return code;
    }

    /** A group of friends (extType 99) made by the first of uids, stored as the server keeps it. */
    static String newGroup(String name, String... uids) {
        JsonObject g = new JsonObject();
        // The first uid is the owner; uids holds every member, owner first, as one comma-joined
        // string.
        g.addProperty("uid", uids[0]);
        g.addProperty("name", name);
        g.addProperty("description", "");
        g.addProperty("uids", String.join(",", uids));
        // createtime is in seconds.
        g.addProperty("createtime", System.currentTimeMillis() / 1000L);
        g.addProperty("extend", "{\"extType\":\"99\"}");
        // The id the store gives the new row is the group id the screens use.
        return Store.str(AndroidHost.backend().store().insert("chatGroups", g), "id");
    }

    /**
     * Appends the last five decimal digits of nanoTime. For example, prefix "群" and a nanoTime
     * ending in 12345 give "群12345", which keeps names apart between tests sharing the store.
     */
    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000;
    }

    /**
     * Splits the comma-joined uids back into a list, in stored order; an empty string gives a
     * one-element list holding "".
     */
    private static List<String> members(JsonObject group) {
        return Arrays.asList(Store.str(group, "uids").split(","));
    }

    /** GroupDetailActivity as a group chat opens it, once the group is shown. */
    private static GroupDetailActivity openDetail(String groupId) throws Exception {
        // Opens the detail screen as a group chat does, passing only "groupid".
        final GroupDetailActivity detail = AndroidHost.launch(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupid", groupId));
        final LinearLayout members = (LinearLayout) detail.findViewById(R.id.ll_group_member);
        // At least one member tile means the group has loaded. Otherwise the test fails after 5 s.
        assertTrue(AndroidHost.waitFor(5000, () -> members.getChildCount() > 0));
        return detail;
    }

    @Test
    public void createGroupFromFriendsAndRenameIt() throws Exception {
        String me = FriendsTest.newUser(unique("周"));
        String name = unique("钱");
        String friend = newFriendOf(me, name);
        String other = newFriendOf(me, unique("吴"));
        HomeActivity signedIn = FriendsTest.signIn(me);

        // Address book > create chat > 发起群聊 > my friends
        CreateGroupChatActivity create = AndroidHost.launch(CreateGroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroupChatActivity.class));
        AndroidHost.tap(create.findViewById(R.id.cciv_create_group_chat_friend));
        Activity next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof MultiSelectFriendActivity);
        // is_create tells the friend picker it is building a new group.
        assertTrue(next.getIntent().getBooleanExtra("is_create", false));
        final ListView list = (ListView) next.findViewById(R.id.lv_add_delete_list);
        // Both new friends must be listed before any row is tapped.
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() >= 2));
        // Only the two new friends are ticked; other rows are left as they are.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String uid = ((TCUserEntity) list.getAdapter().getItem(i)).getUid();
            if (uid.equals(friend) || uid.equals(other)) {
                AndroidHost.tap(FriendsTest.shownRow(list, i).findViewById(R.id.cb_add_delete));
            }
        }
        assertEquals("已选择：2人", ((TextView) next.findViewById(R.id.tv_add_delete_selected_num)).getText().toString());
        AndroidHost.tap(next.findViewById(R.id.btn_add_delete_confirm));
        // back on the one home (singleTask), still signed in: a second home would sign in to chat again
        assertSame(signedIn, AndroidHost.next(5000));
        // Confirming closes both the picker and the create screen.
        assertTrue(next.isFinishing() && create.isFinishing());
        assertTrue(BaseApplication.getBaseApplication().getIsLoginState());
        // The chat session still belongs to me.
        assertEquals(me, TCChatManager.getInstance().getLoginUid());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject group = null;
        // Scans my groups for the one that holds friend; if several do, the last one wins.
        for (JsonObject g : store.where("chatGroups", "uid", me)) {
            if (members(g).contains(friend)) {
                group = g;
            }
        }
        assertNotNull(group);
        // Size and containsAll together mean exactly these three members, with no extras.
        assertEquals(Arrays.asList(me, other, friend).size(), members(group).size());
        assertTrue(members(group).containsAll(Arrays.asList(me, other, friend)));
        // The group's default name contains the friend's name.
        assertTrue(Store.str(group, "name").contains(name));

        // its detail > 群管理: a new name
        GroupDetailActivity detail = openDetail(Store.str(group, "id"));
        assertEquals(Store.str(group, "name"), ((TextView) detail.findViewById(R.id.tv_group_enterprise_name)).getText().toString());
        // the + tile that adds members shows its picture
        final ImageView addTile = (ImageView) detail.findViewById(R.id.ll_group_member).findViewWithTag("add")
                .findViewById(R.id.img_item_group_member_header);
        // Waits until Glide has put its bitmap into the tile, which happens asynchronously.
        assertTrue(AndroidHost.waitFor(5000, () -> addTile.getDrawable() != null
                && addTile.getDrawable().getCurrent() instanceof GlideBitmapDrawable));
        // The owner sees group management.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sitv_group_management).getVisibility());
        AndroidHost.tap(detail.findViewById(R.id.sitv_group_management));
        next = AndroidHost.next(2000);
        assertTrue(String.valueOf(next), next instanceof GroupManageActivity);
        InputItemTextView nameField = (InputItemTextView) next.findViewById(R.id.iitv_group_manage_name);
        assertEquals(View.VISIBLE, nameField.getVisibility());
        ((InputItemTextView) AndroidHost.visible(nameField)).setText("改名" + name);
        // right_text_btn saves the new name to the server.
        AndroidHost.tap(next.findViewById(R.id.right_text_btn));
        final String id = Store.str(group, "id");
        assertTrue(AndroidHost.waitFor(5000, () -> ("改名" + name).equals(Store.str(store.get("chatGroups", id), "name"))));
        final Activity manage = next;
        // The manage screen closes once the server has answered.
        assertTrue(AndroidHost.waitFor(5000, () -> manage.isFinishing()));
        // the members are told (10010, the new group info) and the detail screen shows the name
        assertNotNull(store.first("chatNotifies", "uid", friend, "type", "10010"));
        final TextView shown = (TextView) detail.findViewById(R.id.tv_group_enterprise_name);
        // The detail screen, still open underneath, shows the new name.
        assertTrue(AndroidHost.waitFor(5000, () -> ("改名" + name).equals(shown.getText().toString())));
    }

    @Test
    public void forwardAMessageToAFriendAndAGroup() throws Exception {
        // A unique text, so the store lookups below match only this test's message.
        String text = unique("转发内容");
        String me = FriendsTest.newUser(unique("郑"));
        String friend = newFriendOf(me, unique("王"));
        String group = newGroup(unique("转发群"), me, friend);
        FriendsTest.signIn(me);
        // the message as ChatMainActivity's 转发 item hands it on
        TCMessage message = new TCMessage();
        message.setMessageTag("m" + System.nanoTime());
        message.setChatType(100);
        message.setMessageType(1);
        message.setFromId(friend);
        message.setToId(me);
        message.setTextMessageBody(new TextMessageBody(text));
        Intent forward = new Intent(RuntimeEnvironment.getApplication(), CreateGroupChatActivity.class)
                .putExtra(CreateGroupChatActivity.INTENT_ACTION, 1).putExtra("message", message);
        CreateGroupChatActivity choose = AndroidHost.launch(CreateGroupChatActivity.class, forward);
        // Opened to forward a message, the chooser also offers the group entry.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.cciv_create_group_chat_group).getVisibility());

        // to a friend
        AndroidHost.tap(choose.findViewById(R.id.cciv_create_group_chat_friend));
        Activity friends = AndroidHost.next(2000);
        assertEquals(3, friends.getIntent().getIntExtra("will_todo", 0));
        final ListView friendList = (ListView) friends.findViewById(R.id.lv_my_friend_listview);
        // rowOf returns -1 until the friend's row shows, so the wait doubles as a lookup. Its
        // result is not checked here; the assertion below checks it.
        AndroidHost.waitFor(5000, () -> friendList.getVisibility() == View.VISIBLE && rowOf(friendList, friend) >= 0);
        int row = rowOf(friendList, friend);
        assertTrue("the friend is listed", row >= 0);
        AndroidHost.tapRow(friendList, row);
        assertTrue(AndroidHost.next(2000) instanceof ChatMainActivity);
        // The forwarded text is stored as a message from me to the friend.
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatMessages", "fromid", me, "toid", friend, "content", text)));

        // and to a group chat
        AndroidHost.tap(choose.findViewById(R.id.cciv_create_group_chat_group));
        Activity groups = AndroidHost.next(2000);
        assertEquals(3, groups.getIntent().getIntExtra("intent_action", 0));
        final ListView groupList = (ListView) groups.findViewById(R.id.lv_my_group_listview);
        AndroidHost.waitFor(5000, () -> groupList.getVisibility() == View.VISIBLE && rowOf(groupList, group) >= 0);
        row = rowOf(groupList, group);
        assertTrue("the group is listed", row >= 0);
        AndroidHost.tapRow(groupList, row);
        assertTrue(AndroidHost.next(2000) instanceof ChatMainActivity);
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatMessages", "fromid", me, "toid", group, "content", text)));
    }

    @Test
    public void joinRequestAcceptedByTheCreator() throws Exception {
        String creator = FriendsTest.newUser(unique("蒋"));
        String name = unique("北斗爱好者群");
        // The creator is the group's only member.
        final String id = newGroup(name, creator);
        String joiner = FriendsTest.newUser(unique("沈"));
        FriendsTest.signIn(joiner);

        // Messages > add group: SearchGroupFriendActivity on its group tab
        SearchGroupFriendActivity add = AndroidHost.launch(SearchGroupFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGroupFriendActivity.class).putExtra("isGroup", true));
        ViewPager pager = (ViewPager) add.findViewById(R.id.vp_search_group_friend);
        // With isGroup set, the pager opens on its second tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        // The search entry lives in the tab fragment's view, reached through the adapter's item 1.
        AndroidHost.tap(((TabAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.ll_add_friend_points_search));
        Activity search = AndroidHost.next(2000);
        assertTrue(String.valueOf(search), search instanceof SearchGroupResultActivity);
        EditText box = (EditText) AndroidHost.visible(search.findViewById(R.id.cetv_group_friend_book_search));
        box.setText(name);
        // The keyboard's search action is what starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = (ListView) search.findViewById(R.id.lv_add_friend_search_result);
        // the result comes in on another thread: it counts once the list shows it
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() == 1));
        AndroidHost.tapRow(list, 0);
        Activity details = AndroidHost.next(2000);
        assertTrue(String.valueOf(details), details instanceof AddGroupDetailsActivity);
        AndroidHost.tap(details.findViewById(R.id.btn_add_group_details_apply));
        Activity verify = AndroidHost.next(2000);
        assertTrue(String.valueOf(verify), verify instanceof AddGroupVerifyActivity);
        AndroidHost.tap(verify.findViewById(R.id.right_text_btn));
        // A type-202 notice is stored for the creator, and the joiner is not yet a member.
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatNotifies", "uid", creator, "type", "202")));
        assertFalse(members(store.get("chatGroups", id)).contains(joiner));

        // the creator accepts it among the group notifications
        FriendsTest.signIn(creator);
        FriendsTest.deliverNotify(creator, 202);
        GroupFriendNotifyActivity notifies = AndroidHost.launch(GroupFriendNotifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupFriendNotifyActivity.class)
                        .putExtra("type", NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal()));
        ListView rows = (ListView) notifies.findViewById(R.id.lv_system_notify);
        int pos = -1;
        // Finds the 202 notice from the joiner for this group; the last match wins, and pos stays
        // -1 if none is listed.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TCNotifyVo n = (TCNotifyVo) rows.getAdapter().getItem(i);
            if (n.getType() == 202 && joiner.equals(n.getUserId()) && id.equals(n.getRoomID())) {
                pos = i;
            }
        }
        assertTrue("the request is listed", pos >= 0);
        // Agree is tapped on the row as it is shown.
        AndroidHost.tap(FriendsTest.shownRow(rows, pos).findViewById(R.id.tv_group_friend_notify_agree));
        // the notice to the joiner is the server's last write
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("chatNotifies", "uid", joiner, "type", "203")));
        // The joiner has been added to the group's uids.
        assertTrue(members(store.get("chatGroups", id)).contains(joiner));
    }

    @Test
    public void memberMutesAGroupThenQuitsIt() throws Exception {
        String creator = FriendsTest.newUser(unique("韩"));
        String me = FriendsTest.newUser(unique("杨"));
        // me is a member but not the owner.
        final String id = newGroup(unique("免打扰群"), creator, me);
        FriendsTest.signIn(me);
        final GroupDetailActivity detail = openDetail(id);

        AndroidHost.tap(detail.findViewById(R.id.btn_group_avoid_noise));
        // The mute is stored as a groupSettings row with getmsg "0" for this group and this user.
        assertNotNull(AndroidHost.waitFor(5000, () -> store.first("groupSettings", "groupId", id, "uid", me, "getmsg", "0")));
        // the screen has taken the answer (its dialog closes then), so none of it comes after the test
        assertTrue(AndroidHost.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));

        // For a member, this button quits the group once the dialog is confirmed.
        AndroidHost.tap(detail.findViewById(R.id.btn_dissolve_group));
        AndroidHost.tapInDialog("确定");
        assertTrue(AndroidHost.waitFor(5000, () -> detail.isFinishing()));
        // Only the creator remains.
        assertEquals(Arrays.asList(creator), members(store.get("chatGroups", id)));
        // The remaining creator gets a type-209 notice.
        assertNotNull(store.first("chatNotifies", "uid", creator, "type", "209"));
    }

    @Test
    public void creatorKicksAMember() throws Exception {
        String me = FriendsTest.newUser(unique("冯"));
        String friend = newFriendOf(me, unique("孙"));
        String other = newFriendOf(me, unique("陈"));
        final String id = newGroup(unique("踢人测试群"), me, other, friend);
        FriendsTest.signIn(me);

        GroupDetailActivity detail = openDetail(id);
        LinearLayout members = (LinearLayout) detail.findViewById(R.id.ll_group_member);
        // Only the owner sees the tile tagged "del".
        View del = members.findViewWithTag("del");
        assertNotNull("the creator sees the remove button", del);
        AndroidHost.tap(del);
        // The remove screen was started for a result; the test launches it with that same intent.
        Intent kickIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        KickGroupMemberActivity kick = AndroidHost.launch(KickGroupMemberActivity.class, kickIntent);
        final ListView list = (ListView) kick.findViewById(R.id.lv_add_delete_list);
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() == 2));   // not the creator
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows here are TCUser items; only friend is ticked.
            if (friend.equals(((TCUser) list.getAdapter().getItem(i)).getUserID())) {
                AndroidHost.tap(FriendsTest.shownRow(list, i).findViewById(R.id.cb_add_delete));
            }
        }
        AndroidHost.tap(kick.findViewById(R.id.btn_add_delete_confirm));
        // the screen closes on the server's answer, which comes once members and notices are stored
        assertTrue(AndroidHost.waitFor(5000, () -> kick.isFinishing()));
        // The remaining members keep their stored order.
        assertEquals(Arrays.asList(me, other), members(store.get("chatGroups", id)));
        // A type-208 notice goes to the removed member, and a type-211 notice to the one who
        // stays.
        assertNotNull(store.first("chatNotifies", "uid", friend, "type", "208"));
        assertNotNull(store.first("chatNotifies", "uid", other, "type", "211"));
    }

    @Test
    public void kickWithoutChoosingAnyoneIsRefused() throws Exception {
        String me = FriendsTest.newUser(unique("褚"));
        String group = newGroup(unique("群"), me, newFriendOf(me, unique("卫")));
        FriendsTest.signIn(me);
        KickGroupMemberActivity kick = AndroidHost.launch(KickGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KickGroupMemberActivity.class)
                        .putExtra("groupid", group).putExtra("create_id", me));
        final ListView list = (ListView) kick.findViewById(R.id.lv_add_delete_list);
        assertTrue(AndroidHost.waitFor(5000, () -> list.getCount() > 0));
        // The request count before the tap, so only later requests are checked.
        int before = AndroidHost.backend().log().size();
        AndroidHost.tap(kick.findViewById(R.id.btn_add_delete_confirm));
        assertEquals("未选择任何成员！", ShadowToast.getTextOfLatestToast());
        // Waits 300 ms so any request the tap sent has time to reach the log.
        AndroidHost.waitFor(300, () -> false);
        for (String request : AndroidHost.backend().log().subList(before, AndroidHost.backend().log().size())) {
            // No request after the tap may reach the remove endpoint.
            assertFalse(request, request.contains("/group/api/remove"));
        }
        assertFalse(kick.isFinishing());
    }

    /** The members of a group larger than one page of the server's list are all offered. */
    @Test
    public void kickOffersTheMembersOfEveryPage() throws Exception {
        // 22 users: one owner and 21 members for the owner to choose from.
        String[] uids = new String[22];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = FriendsTest.newUser(unique("韩"));
        }
        String group = newGroup(unique("大群"), uids);
        FriendsTest.signIn(uids[0]);
        KickGroupMemberActivity kick = AndroidHost.launch(KickGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KickGroupMemberActivity.class)
                        .putExtra("groupid", group).putExtra("create_id", uids[0]));
        final ListView list = (ListView) kick.findViewById(R.id.lv_add_delete_list);
        // The wait's result is ignored; the assertEquals then reports the actual count if it falls
        // short.
        AndroidHost.waitFor(5000, () -> list.getCount() == 21);
        assertEquals(21, list.getCount());   // not the creator
    }

    /** My groups are listed by their names' first letters, a nameless one last, and so again once a
     * search is cleared; a friend without a name is listed too. */
    @Test
    public void myGroupsAndFriendsListedByLetterWithNamelessOnesLast() throws Exception {
        String me = FriendsTest.newUser(unique("杨"));
        // A friend with an empty name.
        String nameless = newFriendOf(me, "");
        // Four groups, one of them nameless, each with me and the nameless friend.
        for (String name : new String[]{"测试群", "北斗群", "", "安全群"}) {
            newGroup(name, me, nameless);
        }
        FriendsTest.signIn(me);
        MyGroupActivity groups = AndroidHost.launch(MyGroupActivity.class, null);
        ListView list = (ListView) groups.findViewById(R.id.lv_my_group_listview);
        // Ordered by the names' first letters, with the empty name last.
        List<String> sorted = Arrays.asList("安全群", "北斗群", "测试群", "");
        AndroidHost.waitFor(5000, () -> groupNames(list).equals(sorted));
        assertEquals(sorted, groupNames(list));
        AndroidHost.tap(groups.findViewById(R.id.rl_include_search));
        EditText search = (EditText) groups.findViewById(R.id.cetv_my_group_search);
        // A filter on "北" leaves a single group.
        search.setText("北");
        assertEquals(Arrays.asList("北斗群"), groupNames(list));
        // Clearing the search restores the full sorted list, with the nameless group still last.
        search.setText("");
        assertEquals(sorted, groupNames(list));

        MyFriendActivity friends = AndroidHost.launch(MyFriendActivity.class, null);
        ListView friendList = (ListView) friends.findViewById(R.id.lv_my_friend_listview);
        // me has only the nameless friend, so row 0 is that friend; its sort key is "#".
        AndroidHost.waitFor(5000, () -> ((TCUserEntity) friendList.getAdapter().getItem(0)).getSort() != null);
        assertEquals("#", ((TCUserEntity) friendList.getAdapter().getItem(0)).getSort());
    }

    /**
     * Group names in adapter order.
     */
    private static List<String> groupNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TCGroup) list.getAdapter().getItem(i)).getGroupName());
        }
        return names;
    }

    @Test
    public void aGroupThatCouldNotBeLoadedIgnoresItsSwitchesAndQrCode() throws Exception {
        FriendsTest.signIn(FriendsTest.newUser(unique("沈")));
        // The request count before launch, so the wait can tell that the group lookup has gone
        // out.
        int before = AndroidHost.backend().log().size();
        // the group was dissolved meanwhile: the server no longer knows it
        GroupDetailActivity detail = AndroidHost.launch(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupid", "gone"));
        // Waits for at least one new request and for the loading dialog to close.
        assertTrue(AndroidHost.waitFor(5000, () -> AndroidHost.backend().log().size() > before
                && !ShadowDialog.getLatestDialog().isShowing()));

        AndroidHost.tap(detail.findViewById(R.id.btn_group_avoid_noise));
        AndroidHost.tap(detail.findViewById(R.id.btn_group_message_top));
        AndroidHost.tap(detail.findViewById(R.id.sitv_group_qrcode));
        // None of the three taps started another screen, and the detail screen stays open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    /** The row of a friend or group (by its id) in a friend or group list, or -1 while it is not listed
     * (the lists are filled on another thread: a row counts once the list shows it). */
    static int rowOf(ListView list, String id) {
        // Bounded by the smaller of the ListView's count and the adapter's count, so only rows the
        // view has taken in are checked. A null adapter ends the loop at once.
        for (int i = 0; list.getAdapter() != null && i < Math.min(list.getCount(), list.getAdapter().getCount()); i++) {
            Object item = list.getAdapter().getItem(i);
            // Friends match on uid and groups on group id; any other item type is skipped.
            if (item instanceof TCUserEntity && id.equals(((TCUserEntity) item).getUid())
                    || item instanceof TCGroup && id.equals(((TCGroup) item).getGroupID())) {
                return i;
            }
        }
        return -1;
    }
}
