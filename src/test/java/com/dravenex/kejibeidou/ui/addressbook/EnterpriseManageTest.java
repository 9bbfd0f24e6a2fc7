/*
 * Tests an enterprise administrator's screens: staff, administrators, logo, website and products.
 * Most tests seed an enterprise straight into the backend store with SignIn.enterprise, where the
 * first user listed is creator and admin. They then call manage(), which signs in, waits for the
 * enterprise's row on the Address book list, and taps its manage icon. open() follows a single tap
 * to the next screen, asserts its class and launches it. Outcomes are checked in the store's
 * "members" and "enterprises" tables with waitFor polling, because the app's requests finish
 * asynchronously. Results of child screens are returned with receiveResult.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An enterprise's management as its administrator reaches it from the Address book tab. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseManageTest {

    /** Signs in as 张三, taps the manage button of the enterprise's row on the Address book tab. */
    private static EmccCompanyManage1Activity manage(String entName) throws Exception {
        // manage() signs in on its own, so calling it a second time in a test, as
        // websiteAndProductsOfTheEnterprise does, starts from a fresh login.
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        final ListView list = (ListView) book.findViewById(R.id.lv_address_book_me_listview);
        // The list fills from the backend, so this polls for the row. The position is then looked
        // up again because the wait only yields the condition.
        AndroidHost.waitFor(5000, () -> SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, entName) >= 0);
        int row = SignIn.row(list, R.id.tv_item_activity_tv_address_book_username, entName);
        SignIn.forgetStarted();
        // tapIn scrolls the row into view before tapping the manage icon inside it.
        SignIn.tapIn(list, row, R.id.iv_item_activity_tv_address_book_manage);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmccCompanyManage1Activity manage = AndroidHost.launch(EmccCompanyManage1Activity.class, intent);
        // Waits until the management screen shows this enterprise's name, which proves its data
        // has loaded.
        AndroidHost.waitFor(5000, () -> entName.contentEquals(((TextView) manage.findViewById(R.id.cciv_activity_company_manage_name)).getText()));
        return manage;
    }

    /**
     * Asserts the started screen's class before launching it. If the tap starts nothing, the
     * intent is null and the test fails here.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) throws Exception {
        SignIn.forgetStarted();
        AndroidHost.tap(from.findViewById(viewId));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AndroidHost.launch(screen, intent);
    }

    /**
     * Scans adapter positions in order and returns the first whose entity name matches, or -1.
     * Every item is cast to BookGroupUserEntity, so this only works on lists of members.
     */
    private static int member(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((BookGroupUserEntity) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void administratorAddsEditsAndRemovesAMember() throws Exception {
        // Seeds u1001 as creator and admin, with u1002 as a plain member, which is why the list
        // below waits for exactly 2 rows.
        String ent = SignIn.enterprise("成员管理测试企业", 1, "u1001", "u1002");
        EmccCompanyManage1Activity manage = manage("成员管理测试企业");
        EmployeeManageActivity staff = open(manage, R.id.cciv_activity_company_manage_staff, EmployeeManageActivity.class);
        final ListView list = (ListView) staff.findViewById(R.id.lv_employee_manage_employee_list);
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        SignIn.forgetStarted();
        // The handle button opens a choice dialog, and the auto-add choice starts
        // EmployeeAddActivity.
        AndroidHost.tap(staff.findViewById(R.id.btn_click_handle));
        SignIn.clickInDialog(staff.getString(R.string.str_emcc_company_manage_auto_add));
        Intent addIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmployeeAddActivity add = AndroidHost.launch(EmployeeAddActivity.class, addIntent);
        ((EditText) AndroidHost.visible(add.findViewById(R.id.et_layout_text_common_name))).setText("赵六");
        ((TextCommonItemView) AndroidHost.visible(add.findViewById(R.id.ctiv_layout_text_common_phone))).setText("13900000066");
        AndroidHost.tap(add.findViewById(R.id.rightlayout));
        // Polls for a member row in this enterprise with the new name, then checks that the phone
        // was saved as "mobile".
        AndroidHost.waitFor(5000, () -> AndroidHost.backend().store().first("members", "entId", ent, "name", "赵六") != null);
        assertEquals("13900000066", AndroidHost.backend().store().first("members", "entId", ent, "name", "赵六").get("mobile").getAsString());

        // back on the list, which reloads; the new member is not registered yet
        shadowOf(staff).receiveResult(addIntent, Activity.RESULT_OK, null);
        AndroidHost.waitFor(5000, () -> member(list, "赵六") >= 0);
        BookGroupUserEntity zhao = (BookGroupUserEntity) list.getAdapter().getItem(member(list, "赵六"));
        // A member added only by phone comes back with status 0.
        assertEquals(0, zhao.getStatus());

        // 李四 gets a remark, then is removed
        SignIn.forgetStarted();
        // The edit control sits inside the member's row, so the row position comes from member()
        // and tapIn reaches it on screen.
        SignIn.tapIn(list, member(list, "李四"), R.id.tv_item_book_group_user_manage_edit);
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmployeeEditActivity edit = AndroidHost.launch(EmployeeEditActivity.class, editIntent);
        ((TextCommonItemView) AndroidHost.visible(edit.findViewById(R.id.tiv_emcc_employee_edit_name))).setText("李四（研发）");
        AndroidHost.tap(edit.findViewById(R.id.rightlayout));
        // Waits for a "remark" field on u1002's member row. The edited name is stored there.
        AndroidHost.waitFor(5000, () -> SignIn.member(ent, "u1002").has("remark"));
        assertEquals("李四（研发）", SignIn.member(ent, "u1002").get("remark").getAsString());

        // Deletion runs on a fresh EmployeeEditActivity launched from the same edit intent.
        edit = AndroidHost.launch(EmployeeEditActivity.class, editIntent);
        AndroidHost.tap(edit.findViewById(R.id.btn_click_handle));
        SignIn.clickInDialog(edit.getString(R.string.str_confirm));
        // Removing a member deletes the whole row, so the lookup returns null rather than a
        // flagged row.
        AndroidHost.waitFor(5000, () -> SignIn.member(ent, "u1002") == null);
        assertNull(SignIn.member(ent, "u1002"));
    }

    @Test
    public void addingAMemberRefusesAnEmptyNameOrAnInvalidPhone() throws Exception {
        SignIn.as("13800000001");
        // Launched directly with groupUsersId "2", skipping navigation. The store count for entId
        // "2" is the baseline that must stay unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class).putExtra("groupUsersId", "2");
        EmployeeAddActivity add = AndroidHost.launch(EmployeeAddActivity.class, intent);
        EditText name = (EditText) AndroidHost.visible(add.findViewById(R.id.et_layout_text_common_name));
        TextCommonItemView phone = (TextCommonItemView) AndroidHost.visible(add.findViewById(R.id.ctiv_layout_text_common_phone));
        int before = AndroidHost.backend().store().where("members", "entId", "2").size();

        // A valid phone with an empty name must toast the name prompt.
        phone.setText("13900000077");
        AndroidHost.tap(add.findViewById(R.id.rightlayout));
        assertEquals(add.getString(R.string.str_emcc_employee_add), ShadowToast.getTextOfLatestToast());

        name.setText("钱七");
        // Three bad phones: empty, ten digits, and eleven digits starting with 2. Each must give
        // the format hint, and the bad value is the assertion message so a failure shows which
        // one.
        for (String bad : new String[]{"", "1390000007", "23900000077"}) {
            phone.setText(bad);
            AndroidHost.tap(add.findViewById(R.id.rightlayout));
            assertEquals(bad, add.getString(R.string.str_emcc_employee_edit_format_hint), ShadowToast.getTextOfLatestToast());
        }
        // A 500 ms pause lets any stray request land before checking that no member was added.
        AndroidHost.waitFor(300, () -> false);
        assertEquals(before, AndroidHost.backend().store().where("members", "entId", "2").size());
    }

    @Test
    public void creatorMakesAMemberAdministratorAndTakesItBack() throws Exception {
        // Only the creator is seeded. The two rows below add a member with no userCode and u1003,
        // who is not an admin.
        String ent = SignIn.enterprise("管理员测试企业", 1, "u1001");
        // a member added by phone who has not registered (no user code), listed before 王五
        JsonObject byPhone = new JsonObject();
        byPhone.addProperty("entId", ent);
        byPhone.addProperty("name", "未注册的员工");
        byPhone.addProperty("mobile", "13900000088");
        byPhone.addProperty("member", true);
        AndroidHost.backend().store().insert("members", byPhone);
        JsonObject wangWu = new JsonObject();
        wangWu.addProperty("entId", ent);
        wangWu.addProperty("userCode", "u1003");
        wangWu.addProperty("admin", false);
        wangWu.addProperty("member", true);
        AndroidHost.backend().store().insert("members", wangWu);
        EmccCompanyManage1Activity manage = manage("管理员测试企业");
        // Goes from management to the admin list, then to the add-admin screen, asserting each
        // screen's class.
        SetGroupAdminActivity admins = open(manage, R.id.cciv_activity_company_set_admin, SetGroupAdminActivity.class);
        AddGroupAdminActivity add = open(admins, R.id.rl_set_admin_add_admin, AddGroupAdminActivity.class);
        final ListView members = (ListView) add.findViewById(R.id.lv_member_list);
        AndroidHost.waitFor(5000, () -> member(members, "王五") >= 0);
        // The state control in u1003's row asks for confirmation, and the dialog is answered by
        // its literal button text.
        SignIn.tapIn(members, member(members, "王五"), R.id.tv_item_add_admin_state);
        SignIn.clickInDialog("确认");
        AndroidHost.waitFor(5000, () -> SignIn.member(ent, "u1003").get("admin").getAsBoolean());
        assertTrue(SignIn.member(ent, "u1003").get("admin").getAsBoolean());

        // Relaunching the admin list with its own intent makes it load again, so it now shows the
        // new admin.
        admins = AndroidHost.launch(SetGroupAdminActivity.class, admins.getIntent());
        final ListView list = (ListView) admins.findViewById(R.id.lv_set_admin_admins);
        AndroidHost.waitFor(5000, () -> member(list, "王五") >= 0);
        SignIn.tapIn(list, member(list, "王五"), R.id.btn_set_admin_delete);
        SignIn.clickInDialog("确认");
        // Taking admin back leaves the member row in place with admin=false.
        AndroidHost.waitFor(5000, () -> !SignIn.member(ent, "u1003").get("admin").getAsBoolean());
        assertTrue(!SignIn.member(ent, "u1003").get("admin").getAsBoolean());
    }

    @Test
    public void administratorChangesTheLogo() throws Exception {
        String ent = SignIn.enterprise("标志测试企业", 1, "u1001");
        EmccCompanyManage1Activity manage = manage("标志测试企业");
        CompanyLogoUpdateActivity logo = open(manage, R.id.iv_activity_company_manage_company_logo, CompanyLogoUpdateActivity.class);
        // Saving before any picture is chosen only toasts.
        AndroidHost.tap(logo.findViewById(R.id.rightlayout));
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        AndroidHost.tap(logo.findViewById(R.id.btn_click_handle));
        SignIn.forgetStarted();
        SignIn.clickInDialog(logo.getString(R.string.str_emcc_company_manage_company_logo_album));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri picture = Uri.fromFile(SignIn.picture());
        shadowOf(logo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        // After the album result the screen starts cropping. Its answer gives the same file under
        // UCrop.EXTRA_OUTPUT_URI.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the cropping screen
        shadowOf(logo).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, picture));
        AndroidHost.tap(logo.findViewById(R.id.rightlayout));
        // The seeded "head" is "", so polling for a non-empty value detects the upload. The saved
        // value must begin with http.
        AndroidHost.waitFor(5000, () -> !"".equals(AndroidHost.backend().store().get("enterprises", ent).get("head").getAsString()));
        assertTrue(AndroidHost.backend().store().get("enterprises", ent).get("head").getAsString().startsWith("http"));
    }

    @Test
    public void websiteAndProductsOfTheEnterprise() throws Exception {
        String ent = SignIn.enterprise("网址测试企业", 1, "u1001");
        EmccCompanyManage1Activity manage = manage("网址测试企业");
        CompanyInternetActivity web = open(manage, R.id.cciv_activity_company_manage_company_url, CompanyInternetActivity.class);
        ((EditText) AndroidHost.visible(web.findViewById(R.id.et_layout_text_common_item))).setText("http://www.test-ent.example");
        AndroidHost.tap(web.findViewById(R.id.rightlayout));
        // The seeded url is "", so a non-empty value means the save reached the store.
        AndroidHost.waitFor(5000, () -> !"".equals(AndroidHost.backend().store().get("enterprises", ent).get("url").getAsString()));
        assertEquals("http://www.test-ent.example", AndroidHost.backend().store().get("enterprises", ent).get("url").getAsString());

        // The products part uses an enterprise this test does not create.
        manage = manage("北斗星科技有限公司");
        EnterpriseProductActivity products = open(manage, R.id.cciv_activity_company_manage_company_product, EnterpriseProductActivity.class);
        // The product list is the ListView wrapped inside PullToRefreshListView, so header and
        // footer views count as adapter positions.
        final ListView list = ((PullToRefreshListView) products.findViewById(R.id.lv_enterprise_product_listview)).getRefreshableView();
        // Waits until the adapter holds more than its header and footer views, meaning at least
        // one product row.
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        SignIn.tap(list, list.getHeaderViewsCount());   // the first product, under the list's header
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EnterpriseProductDetailsActivity details = AndroidHost.launch(EnterpriseProductDetailsActivity.class, detail);
        // Waits for the details title to load, then checks the first product's title.
        AndroidHost.waitFor(5000, () -> ((TextView) details.findViewById(R.id.tv_details_title)).getText().length() > 0);
        assertEquals("北斗高精度定位模组", ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
        assertNotNull(detail);
    }
}
