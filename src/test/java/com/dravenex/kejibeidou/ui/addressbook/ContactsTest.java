/*
 * Runs address-book flows end to end under Robolectric. Each test signs in through SignIn,
 * launches a screen with AndroidHost, taps views or list rows, and checks the intent of the next
 * activity, backend membership through SignIn.member, an activity's result code or the latest
 * toast. Screens are chained by hand: the intent a tap starts is read from the application shadow
 * and launched as the following activity. Asynchronous loads are awaited with AndroidHost.waitFor
 * for up to five seconds.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search, leaving an enterprise, inviting a friend as staff, creating an enterprise chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * SignIn.forgetStarted runs before the tap; next then idles the main looper so the click's
     * work runs, and returns the next started activity's intent.
     */
    private static Intent clickAndNext(Activity from, int viewId) {
        SignIn.forgetStarted();
        AndroidHost.tap(from.findViewById(viewId));
        return next();
    }

    private static Intent next() {
        // Pending main-thread work runs before the next started activity is read; the result is
        // null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Fails at once if the intent targets another activity, and only then launches the
        // activity with that intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return AndroidHost.launch(cls, intent);
    }

    /**
     * Linear search over the adapter's items for the first one of the given type whose book name
     * matches; returns -1 when none does, so waitFor conditions can poll it.
     */
    private static int rowOf(ListView list, Class<?> type, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (type.isInstance(item) && name.equals(((SystemAddressBookEntity) item).getBookName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void searchFindsRegisteredUsersAndOpensTheirHomePage() throws Exception {
        SignIn.as("13800000001");
        // The search screen is opened from the address book's search bar, and its list must finish
        // loading before the query is typed.
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        AddressBookSearchActivity search = launch(AddressBookSearchActivity.class, clickAndNext(book, R.id.rl_include_search));
        final ListView list = (ListView) search.findViewById(R.id.lv_address_book_search_listview);
        // the friend list is saved first: the loading dialog closes then
        assertTrue(AndroidHost.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) AndroidHost.visible(search.findViewById(R.id.cetv_address_book_search))).setText("王五");
        AndroidHost.waitFor(5000, () -> rowOf(list, SystemAddressBookEntity.class, "王五") >= 0);
        SignIn.tap(list, rowOf(list, SystemAddressBookEntity.class, "王五"));
        Intent home = next();
        assertEquals(MyHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The home page must be opened with the matching user's code.
        assertEquals("u1003", home.getStringExtra("user_code"));
    }

    @Test
    public void memberLeavesAnEnterprise() throws Exception {
        // Creates an enterprise with both user codes before signing in as an account other than
        // its first member.
        String ent = SignIn.enterprise("退出测试企业", 1, "u1001", "u1002");
        SignIn.as("13800000002");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        final ListView list = (ListView) book.findViewById(R.id.lv_address_book_me_listview);
        AndroidHost.waitFor(5000, () -> SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "退出测试企业") >= 0);
        SignIn.forgetStarted();
        SignIn.tap(list, SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "退出测试企业"));
        Intent open = next();
        CompanyAddressBookActivity company = launch(CompanyAddressBookActivity.class, open);
        AndroidHost.tap(company.findViewById(R.id.rightlayout));
        // The more menu is a popup window, reached through the application shadow's latest popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AndroidHost.tap(more.getContentView().findViewById(R.id.ll_company_addressbook_exit));
        SignIn.clickInDialog(company.getString(R.string.str_confirm));
        // the server has removed the member before the screen takes its answer
        AndroidHost.waitFor(5000, () -> SignIn.member(ent, "u1002") == null && shadowOf(company).getResultCode() == 304);
        assertNull(SignIn.member(ent, "u1002"));
        assertEquals(304, shadowOf(company).getResultCode());

        // the creator cannot leave
        assertNotNull(SignIn.member(ent, "u1001"));
    }

    @Test
    public void aMemberWhoHasNotRegisteredOpensNothing() throws Exception {
        String ent = SignIn.enterprise("未注册成员测试企业", 1, "u1001");
        // A member row with a name and mobile but no user code is put straight into the backend
        // store, so this member has no account.
        JsonObject m = new JsonObject();
        m.addProperty("entId", ent);
        m.addProperty("name", "周九");
        m.addProperty("mobile", "13900000099");
        AndroidHost.backend().store().insert("members", m);
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        final ListView list = (ListView) book.findViewById(R.id.lv_address_book_me_listview);
        AndroidHost.waitFor(5000, () -> SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "未注册成员测试企业") >= 0);
        SignIn.forgetStarted();
        SignIn.tap(list, SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, "未注册成员测试企业"));
        CompanyAddressBookActivity company = launch(CompanyAddressBookActivity.class, next());
        final ListView members = (ListView) company.findViewById(R.id.lv_company_address_book_listview);
        // The list holds the inserted member and one other; the inserted member's row is found by
        // checking item 0.
        AndroidHost.waitFor(5000, () -> members.getAdapter().getCount() == 2);
        int zhou = ((BookGroupUserEntity) members.getAdapter().getItem(0)).getName().equals("周九") ? 0 : 1;
        SignIn.forgetStarted();
        SignIn.tap(members, zhou);
        // Tapping the unregistered member starts no activity and shows a toast built from the app
        // name.
        assertNull(next());
        assertEquals("此用户暂未注册" + company.getString(R.string.app_name) + "App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void administratorInvitesAFriendAsStaff() throws Exception {
        String ent = SignIn.enterprise("邀请测试企业", 1, "u1001");
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        AndroidHost.tap(book.findViewById(R.id.rightlayout));
        // Picks the add-staff entry in the dialog, then the enterprise to add to.
        SignIn.clickInDialog(book.getString(R.string.str_address_book_auto_input_add));
        CompanySelectActivit select = launch(CompanySelectActivit.class, next());
        final ListView companies = (ListView) select.findViewById(R.id.lv_activity_company_select_list);
        AndroidHost.waitFor(5000, () -> SignIn.row(companies, R.id.tv_company_select_name, "邀请测试企业") >= 0);
        SignIn.tap(companies, SignIn.row(companies, R.id.tv_company_select_name, "邀请测试企业"));
        EmployeeAddActivity add = launch(EmployeeAddActivity.class, next());

        Intent pickIntent = clickAndNext(add, R.id.iv_activity_cmployee_add_image);
        ContactsSelectActivity pick = launch(ContactsSelectActivity.class, pickIntent);
        Intent friendsIntent = clickAndNext(pick, R.id.cciv_contacts_select_friend);
        MyFriendActivity friends = launch(MyFriendActivity.class, friendsIntent);
        final ListView friendList = (ListView) friends.findViewById(R.id.lv_my_friend_listview);
        AndroidHost.waitFor(5000, () -> friendList.getVisibility() == View.VISIBLE
                && SignIn.row(friendList, R.id.tv_item_my_friend_name, "李四") >= 0);
        SignIn.tap(friendList, SignIn.row(friendList, R.id.tv_item_my_friend_name, "李四"));
        // The picker screens were launched separately, so their results are passed back by hand,
        // innermost first: the friend list's result reaches the contact picker, whose result
        // reaches the add screen.
        shadowOf(pick).receiveResult(friendsIntent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        shadowOf(add).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The chosen friend's phone number must now fill the phone field.
        assertEquals("13800000002", ((TextCommonItemView) add.findViewById(R.id.ctiv_layout_text_common_phone)).getText());

        // Saving is checked on the backend: the friend's user code must become a member of the
        // enterprise.
        AndroidHost.tap(add.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, () -> SignIn.member(ent, "u1002") != null);
        assertNotNull(SignIn.member(ent, "u1002"));
    }

    @Test
    public void enterpriseChatStartsFromMyGroups() throws Exception {
        SignIn.as("13800000001");
        MyGroupActivity groups = AndroidHost.launch(MyGroupActivity.class, null);
        // Walks from my groups through create chat to the enterprise selection; picking an
        // enterprise should open the group picture screen.
        CreateChatActivity create = launch(CreateChatActivity.class, clickAndNext(groups, R.id.rightlayout));
        CompanySelectActivit select = launch(CompanySelectActivit.class, clickAndNext(create, R.id.ll_my_group_create_chat));
        final ListView companies = (ListView) select.findViewById(R.id.lv_activity_company_select_list);
        AndroidHost.waitFor(5000, () -> SignIn.row(companies, R.id.tv_company_select_name, "北斗星科技有限公司") >= 0);
        SignIn.tap(companies, SignIn.row(companies, R.id.tv_company_select_name, "北斗星科技有限公司"));
        Intent picture = next();
        assertEquals(SelectGroupPictureActivity.class.getName(), picture.getComponent().getClassName());
        // The intent must carry the chosen enterprise's group id and name and a group type of 1.
        assertEquals("2", picture.getStringExtra(CompanySelectActivit.GROUP_USER_ID));
        assertEquals("北斗星科技有限公司", picture.getStringExtra(CompanySelectActivit.GROUP_NAME));
        assertTrue(picture.getIntExtra("group_type", 0) == 1);
    }
}
