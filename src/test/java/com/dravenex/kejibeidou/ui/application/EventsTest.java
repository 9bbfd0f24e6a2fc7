/*
 * Robolectric tests of the events module: publishing events, browsing them, signing up, checking
 * sign-ups, and publishing reports, products and guest invitations. setUp signs in as 张三 and
 * selects enterprise 2. Tests either publish through the real screens or insert records straight
 * into the backend store with event and signUp. They then drive the screens and check stored rows
 * through row. For each startActivityForResult, the test reads the started intent from the shadow,
 * launches the target with a parceled copy, and feeds the target's result back with receiveResult.
 * The helpers at the end tap views and read list text by rendering each adapter row.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectEnterpriseActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectExpertActivity;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionProductListFragment;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Events: publish, browse, sign up, manage sign-ups, reports, products and guests. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Runs before every test, so each test starts as 13800000001 with enterprise 2 current.
     */
    @Before
    public void setUp() throws Exception {
        signIn("13800000001");
        // the user switches to the enterprise he manages, as the Application tab's picker does
        for (MeOfEnterpriseEntity e : BaseApplication.getBaseApplication().getEnterpriseList()) {
            if ("2".equals(e.getId())) {
                BaseApplication.getBaseApplication().setEnterprise(e);
            }
        }
        // Fails early if the user's enterprise list held no enterprise with id 2.
        assertEquals("2", BaseApplication.getBaseApplication().getEnterprise().getId());
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing (re-enabled by a posted runnable) settle, as the device's looper would
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishedEventIsListed() throws Exception {
        // The nanoTime suffix makes the theme unique, so row() and the list checks find this run's
        // event and not one stored by an earlier test.
        String theme = "北斗活动" + System.nanoTime();
        ActivitionCenterActivity center = AndroidHost.launch(ActivitionCenterActivity.class, null);
        click(center.findViewById(R.id.imageView_publishActivity_activity_activition));
        // AndroidHost.next returns the activity the tap started, waiting up to 3 s.
        final PublishActivitionActivity publish = (PublishActivitionActivity) AndroidHost.next(3000);

        input(publish, R.id.iitv_publish_activition_title, theme);
        // The start is one day ahead and the end two days ahead, so the end falls after the start.
        pickDate(publish, R.id.sitv_publish_activition_start_time, 1);
        pickDate(publish, R.id.sitv_publish_activition_end_time, 2);
        input(publish, R.id.iitv_publish_activition_contacts, "张三");
        input(publish, R.id.iitv_publish_activition_telephone, "13800000001");
        input(publish, R.id.iitv_publish_activition_address, "北京市海淀区");
        sheetItem(publish, R.id.sitv_publish_activition_range, "本企业");
        richText(publish, R.id.sitv_publish_activition_content, "<p>路演与交流</p>");

        // the sign-up form: one field added through CustomizedFormActivity and AddFormItemActivity
        click(publish.findViewById(R.id.sitv_publish_activition_entry_form));
        // The form screen is started for a result; the test launches it itself with a parceled
        // copy of the intent.
        ShadowActivity.IntentForResult formIntent = shadowOf(publish).getNextStartedActivityForResult();
        CustomizedFormActivity form = AndroidHost.launch(CustomizedFormActivity.class, parceled(formIntent.intent));
        click(form.findViewById(R.id.btn_add_new_form_item));
        ShadowActivity.IntentForResult itemIntent = shadowOf(form).getNextStartedActivityForResult();
        AddFormItemActivity item = AndroidHost.launch(AddFormItemActivity.class, parceled(itemIntent.intent));
        ((EditText) AndroidHost.visible(item.findViewById(R.id.et_add_form_item))).setText("单位");
        click(item.findViewById(R.id.right_text_btn));
        // The item screen's result goes back into the form first. Only after that is the form
        // confirmed, so its own result already includes the new field when it is relayed to the
        // publish screen.
        shadowOf(form).receiveResult(itemIntent.intent, shadowOf(item).getResultCode(), parceled(shadowOf(item).getResultIntent()));
        click(form.findViewById(R.id.right_text_btn));
        shadowOf(publish).receiveResult(formIntent.intent, shadowOf(form).getResultCode(), parceled(shadowOf(form).getResultIntent()));

        // the poster: picked from the album, cropped, uploaded
        click(publish.findViewById(R.id.sitv_publish_activition_poster));
        // Choosing the album entry in the dialog starts the picker intent that is answered below.
        AndroidHost.tapInDialog(publish.getString(R.string.str_emcc_company_manage_company_logo_album));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A few header bytes are written; the test needs a file at that path, not a complete
        // image.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        // The album pick is answered with the file's uri. The screen then starts a crop request,
        // which is answered with the same file as UCrop's output uri.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        // The poster field shows the has_setted text once the upload has come back, for which the
        // test waits up to 5 s.
        AndroidHost.waitFor(5000, () -> rightText(publish, R.id.sitv_publish_activition_poster).equals(publish.getString(R.string.has_setted)));
        assertEquals(publish.getString(R.string.has_setted), rightText(publish, R.id.sitv_publish_activition_poster));

        // The publish button plays a click animation first, so tapAnimated runs it to its end.
        tapAnimated(publish.findViewById(R.id.tv_publish_activition_publish));
        AndroidHost.waitFor(5000, () -> publish.isFinishing());
        // The success toast is checked once the publish screen is finishing.
        assertEquals("发布活动成功.两秒后,返回上一页", ShadowToast.getTextOfLatestToast());

        // The stored event is found by its unique theme. Its enterprise is the one chosen in
        // setUp, and its form list holds the single field added above.
        JsonObject stored = row("activities", "theme", theme);
        assertEquals("2", stored.get("enterpriseCode").getAsString());
        assertEquals("[\"单位\"]", stored.get("signupFromList").toString());
        // The poster's file record is found by the image url stored on the event and belongs to
        // u1001.
        JsonObject file = row("files", "url", stored.get("imgUrl").getAsString());
        assertEquals("u1001", file.get("userCode").getAsString());

        // the list tab reloads on the broadcast and shows the event, open for sign-up
        final Fragment list = fragment(center, ActivitionListFragment.class, null, 0);
        AndroidHost.waitFor(5000, () -> listText(list).contains(theme));
        assertTrue(listText(list).contains(theme));
        assertTrue(listText(list).contains("报名参加"));
    }

    @Test
    public void publishChecksTheFormBeforeSending() throws Exception {
        // Launched directly with no intent; nothing is filled in.
        PublishActivitionActivity publish = AndroidHost.launch(PublishActivitionActivity.class, null);
        int requests = AndroidHost.backend().log().size();
        // Validation runs in order: an empty form fails on the title first, and with a title set
        // it fails on the start time.
        tapAnimated(publish.findViewById(R.id.tv_publish_activition_publish));
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        input(publish, R.id.iitv_publish_activition_title, "只有标题");
        tapAnimated(publish.findViewById(R.id.tv_publish_activition_publish));
        assertEquals("请设置开始时间！", ShadowToast.getTextOfLatestToast());
        // A short pause gives any request the taps started time to reach the backend log, which
        // must not grow.
        AndroidHost.waitFor(300, () -> false);
        assertEquals(requests, AndroidHost.backend().log().size());
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void signUpWithTheFormIsSeenInItsManagement() throws Exception {
        // The event's sign-up form asks for one field, 公司.
        final String code = event("报名活动", "公司");
        // event() appends the code to the theme, so the shown theme is read back from the store.
        final String theme = AndroidHost.backend().store().get("activities", code).get("theme").getAsString();
        ActivitionCenterActivity center = AndroidHost.launch(ActivitionCenterActivity.class, null);
        final Fragment list = fragment(center, ActivitionListFragment.class, null, 0);
        AndroidHost.waitFor(5000, () -> listText(list).contains(theme));
        clickRow(list, theme);
        final ActivityDetailActivity detail = (ActivityDetailActivity) AndroidHost.next(3000);
        assertEquals(code, detail.getIntent().getStringExtra("activity_detail_code"));
        // The button reads 报名参加 once the detail has loaded and the event is open for sign-up.
        AndroidHost.waitFor(5000, () -> "报名参加".equals(((Button) detail.findViewById(R.id.btn_activition_join)).getText().toString()));
        // the form's fields come with Signup/GetConfig
        assertTrue(AndroidHost.waitFor(5000, () -> !ReflectionHelpers.<List<?>>getField(detail, "extendList").isEmpty()));
        click(detail.findViewById(R.id.btn_activition_join));
        ShadowActivity.IntentForResult join = shadowOf(detail).getNextStartedActivityForResult();
        // The joining screen receives a parceled copy, so its extras are deserialised as on a
        // device.
        final JoiningActivity joining = AndroidHost.launch(JoiningActivity.class, parceled(join.intent));
        ((EditText) AndroidHost.visible(joining.findViewById(R.id.editText_text_view_sign_up))).setText("北斗星科技");
        click(joining.findViewById(R.id.btn_click_handle));
        AndroidHost.waitFor(5000, () -> joining.isFinishing());
        assertEquals("报名成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The joining result is handed back unparceled; the detail screen then shows 已报名.
        shadowOf(detail).receiveResult(join.intent, shadowOf(joining).getResultCode(), shadowOf(joining).getResultIntent());
        assertEquals("已报名", ((Button) detail.findViewById(R.id.btn_activition_join)).getText().toString());

        JsonObject signup = row("signups", "activityCode", code);
        assertEquals("u1001", signup.get("userCode").getAsString());
        // The entered value is stored as the first extend entry, whose shown name is the form
        // field 公司.
        assertEquals("公司", signup.getAsJsonArray("extends").get(0).getAsJsonObject().get("fieldShowName").getAsString());

        // The management screen is opened directly by the event code rather than through the
        // menus.
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), SignUpManageActivity.class).putExtra("activityCode", code);
        SignUpManageActivity screen = AndroidHost.launch(SignUpManageActivity.class, manage);
        // The waiting tab is the fragment whose arguments have list_type 1.
        final Fragment waiting = fragment(screen, null, "list_type", 1);
        AndroidHost.waitFor(5000, () -> listText(waiting).contains("张三"));
        assertTrue(listText(waiting).contains("张三"));
    }

    @Test
    public void signUpChecksTheFormBeforeSending() throws Exception {
        // The event's form asks for 职务.
        String code = event("表单活动", "职务");
        // The extend list is built from JSON, one entry named 职务, and converted with Gson into the
        // ArrayList of Extend the screen expects as an extra.
        JsonArray fields = new JsonArray();
        JsonObject field = new JsonObject();
        field.addProperty("name", "职务");
        fields.add(field);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoiningActivity.class)
                .putExtra("activityCode", code).putExtra("signUpState", 1)
                .putExtra("extendList", (ArrayList<Extend>) new Gson().fromJson(fields, new TypeToken<ArrayList<Extend>>() { }.getType()));
        JoiningActivity joining = AndroidHost.launch(JoiningActivity.class, parceled(intent));
        int requests = AndroidHost.backend().log().size();
        // Sending with the 职务 field empty must fail on that field first.
        click(joining.findViewById(R.id.btn_click_handle));
        assertEquals("职务不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) AndroidHost.visible(joining.findViewById(R.id.editText_text_view_sign_up))).setText("工程师");
        ((EditText) AndroidHost.visible(joining.findViewById(R.id.editText_mobile_activity_joining))).setText("1380000");
        click(joining.findViewById(R.id.btn_click_handle));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AndroidHost.waitFor(300, () -> false);
        // Both refusals stay local: the backend log has not grown and the screen stays open.
        assertEquals(requests, AndroidHost.backend().log().size());
        assertTrue(!joining.isFinishing());
    }

    @Test
    public void organiserAcceptsASignUp() throws Exception {
        final String code = event("审核活动", null);
        // The seeded sign-up waits for the organiser's check, with checkState 1.
        JsonObject s = signUp(code, "u1002", "李四", "13800000002");

        SignUpManageActivity screen = AndroidHost.launch(SignUpManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpManageActivity.class).putExtra("activityCode", code));
        // the waiting tab's row opens the check screen with these extras
        Intent row = new Intent(RuntimeEnvironment.getApplication(), SignUpManageDetailActivity.class)
                .putExtra("signUPCode", s.get("code").getAsString()).putExtra("signUpTag", 1);
        // The check screen is launched directly with the extras described above; the management
        // screen stays open so its accepted tab can be read afterwards.
        final SignUpManageDetailActivity check = AndroidHost.launch(SignUpManageDetailActivity.class, row);
        // The applicant's mobile appears once the sign-up details have loaded.
        AndroidHost.waitFor(5000, () -> ((TextView) check.findViewById(R.id.textView_mobile_activity_signUpManageDetail)).getText().toString().contains("13800000002"));
        click(check.findViewById(R.id.button_positive));
        AndroidHost.waitFor(5000, () -> check.isFinishing());
        // Accepting stores checkState 2 for the sign-up.
        assertEquals("2", row("signups", "code", s.get("code").getAsString()).get("checkState").getAsString());

        // The accepted tab is the fragment whose arguments have list_type 2.
        final Fragment accepted = fragment(screen, null, "list_type", 2);
        AndroidHost.waitFor(5000, () -> listText(accepted).contains("李四"));
        assertTrue(listText(accepted).contains("李四"));
    }

    /** 我参与的 lists the signed-in user's sign-ups, not other users'. */
    @Test
    public void myJoiningListsMySignUpsOnly() throws Exception {
        // Two events, each signed up by a different user, so the list must filter by user and not
        // simply show all sign-ups.
        String mine = event("我报名的活动", null);
        String others = event("李四报名的活动", null);
        signUp(mine, "u1001", "张三", "13800000001");
        signUp(others, "u1002", "李四", "13800000002");
        ActivitionCenterActivity center = AndroidHost.launch(ActivitionCenterActivity.class, null);
        click(center.findViewById(R.id.imageView_myActivity_activity_activition));
        Activity me = AndroidHost.next(3000);
        click(me.findViewById(R.id.jumpCommonItemView_my_join_activiton));
        FragmentActivity joining = (FragmentActivity) AndroidHost.next(3000);
        assertTrue(String.valueOf(joining), joining instanceof MyJoiningActivity);
        final Fragment checking = fragment(joining, null, "list_type", 1);
        // Rows show the theme, which event() stored with the code appended.
        AndroidHost.waitFor(5000, () -> listText(checking).contains("我报名的活动" + mine));
        assertTrue(listText(checking).contains("我报名的活动" + mine));
        assertTrue(!listText(checking).contains("李四报名的活动" + others));

        // the sign-up's organiser row opens the organiser's page, not one named by the event's code
        JsonObject organiser = new JsonObject();
        organiser.addProperty("userCode", "u1002");
        // The stored event's organiser is changed to u1002, so a page opened from the event code
        // instead of the organiser would be told apart.
        AndroidHost.backend().store().update("activities", mine, organiser);
        clickRow(checking, "我报名的活动" + mine);
        Activity detail = AndroidHost.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof MyJoiningDetailActivity);
        TextView name = detail.findViewById(R.id.textView_name_activity_my_join_detail);
        // The detail has loaded once the signed-up user's name 张三 is shown.
        AndroidHost.waitFor(5000, () -> name.getText().toString().contains("张三"));
        click(detail.findViewById(R.id.relativeLayout_userInfo_activity_myJoiningDetail));
        assertEquals("u1002", AndroidHost.next(3000).getIntent().getStringExtra("user_code"));
    }

    /** The refuse dialog (DialogPlus) opens, takes the reason and sends it. */
    @Test
    public void organiserRefusesASignUpWithAReason() throws Exception {
        final String code = event("拒绝活动", null);
        // The code of the seeded sign-up, which the check screen must receive from the tapped row.
        String signUp = signUp(code, "u1002", "李四", "13800000002").get("code").getAsString();

        SignUpManageActivity screen = AndroidHost.launch(SignUpManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpManageActivity.class).putExtra("activityCode", code));
        final Fragment waiting = fragment(screen, null, "list_type", 1);
        AndroidHost.waitFor(5000, () -> listText(waiting).contains("李四"));
        clickRow(waiting, "李四");
        final SignUpManageDetailActivity check = (SignUpManageDetailActivity) AndroidHost.next(3000);
        assertEquals(signUp, check.getIntent().getStringExtra("signUPCode"));
        AndroidHost.waitFor(5000, () -> ((TextView) check.findViewById(R.id.textView_mobile_activity_signUpManageDetail)).getText().toString().contains("13800000002"));
        click(check.findViewById(R.id.button_negative));
        // The dialog's views are added to the activity's hierarchy, so they are found through the
        // activity.
        View dialog = check.findViewById(R.id.lead_container);
        assertNotNull("the refuse dialog is shown", dialog);
        ((EditText) AndroidHost.visible(dialog.findViewById(R.id.editText))).setText("名额已满");
        click(dialog.findViewById(R.id.positive));
        AndroidHost.waitFor(5000, () -> check.isFinishing());
        JsonObject stored = row("signups", "code", signUp);
        // Refusing stores checkState 3 and the typed reason as checkText.
        assertEquals("3", stored.get("checkState").getAsString());
        assertEquals("名额已满", stored.get("checkText").getAsString());
        // Once refused, the sign-up must leave the waiting tab.
        AndroidHost.waitFor(5000, () -> !listText(waiting).contains("李四"));
        assertTrue(!listText(waiting).contains("李四"));
    }

    /** An event of an enterprise shows the enterprise, its tabs and its products. */
    @Test
    public void eventOfAnEnterpriseShowsItsProducts() throws Exception {
        final String code = event("产品活动", null);
        final String theme = AndroidHost.backend().store().get("activities", code).get("theme").getAsString();
        final String title = "北斗终端" + System.nanoTime();
        // A product is stored straight into the backend for the event, under enterprise 2 and with
        // checkState 2.
        JsonObject p = new JsonObject();
        p.addProperty("code", "p" + System.nanoTime());
        p.addProperty("activityCode", code);
        p.addProperty("userCode", "u1002");
        p.addProperty("enterpriseCode", "2");
        p.addProperty("title", title);
        p.addProperty("content", "<p>厘米级定位</p>");
        p.addProperty("checkState", "2");
        p.addProperty("editTime", "2030-01-01 12:00");
        AndroidHost.backend().store().insert("products", p);
        // The enterprise's stored name is what the event and product screens are expected to show.
        String enterprise = AndroidHost.backend().store().get("enterprises", "2").get("name").getAsString();

        ActivitionCenterActivity center = AndroidHost.launch(ActivitionCenterActivity.class, null);
        final Fragment list = fragment(center, ActivitionListFragment.class, null, 0);
        AndroidHost.waitFor(5000, () -> listText(list).contains(theme));
        clickRow(list, theme);
        final ActivityDetailActivity detail = (ActivityDetailActivity) AndroidHost.next(3000);
        final TabLayout tabs = (TabLayout) detail.findViewById(R.id.id_stickynavlayout_indicator);
        // The detail has loaded once it shows three tabs and the third counts the one product.
        AndroidHost.waitFor(5000, () -> tabs.getTabCount() == 3 && "产品(1)".equals(String.valueOf(tabs.getTabAt(2).getText())));
        assertEquals(enterprise, ((TextView) AndroidHost.visible(detail.findViewById(R.id.tv_company_name))).getText().toString());
        assertEquals("报名参加", ((Button) AndroidHost.visible(detail.findViewById(R.id.btn_activition_join))).getText().toString());
        assertEquals("产品(1)", String.valueOf(tabs.getTabAt(2).getText()));

        // The tab strip's first child holds the tab views, and its child 2 is the third tab,
        // 产品(1).
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.id_stickynavlayout_viewpager);
        assertEquals(2, pager.getCurrentItem());
        // the pager slides to the page frame by frame, as the device's drawing would move it
        AndroidHost.waitFor(2000, () -> {
            pager.computeScroll();
            // The pager has finished sliding once it has scrolled two page widths, which is page
            // 2.
            return pager.getScrollX() == 2 * pager.getWidth();
        });
        // Looked up by class; the products page is only found once its view exists.
        final Fragment products = fragment(detail, ActivitionProductListFragment.class, null, 0);
        assertTrue(listText(products).contains(title));
        clickRow(products, title);
        final ProductDetailsActivity product = (ProductDetailsActivity) AndroidHost.next(3000);
        // The tapped product is opened by its stored code.
        assertEquals(p.get("code").getAsString(), product.getIntent().getStringExtra("product_detail_code"));
        AndroidHost.waitFor(5000, () -> title.equals(((TextView) product.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals(title, ((TextView) AndroidHost.visible(product.findViewById(R.id.tv_details_title))).getText().toString());
        assertEquals(enterprise, ((TextView) AndroidHost.visible(product.findViewById(R.id.tv_company_name))).getText().toString());
    }

    /** The enterprise picked for a product is the row the user tapped. */
    @Test
    public void secondEnterprisePickedForAProductIsSaved() throws Exception {
        final String code = event("企业产品活动", null);
        String title = "授时模块" + System.nanoTime();
        // Opened directly for the event with page type 1.
        ProductManageActivity products = AndroidHost.launch(ProductManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductManageActivity.class)
                        .putExtra("activity_code", code).putExtra("currentPageType", 1));
        click(products.findViewById(R.id.rightlayout));
        final PublishProductOfActivitionActivity publish = (PublishProductOfActivitionActivity) AndroidHost.next(3000);
        input(publish, R.id.iitv_publish_product_title, title);
        click(publish.findViewById(R.id.sitv_publish_product_enterprise));
        // The enterprise picker is started for a result and launched by the test with a parceled
        // copy of the intent.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        final SelectEnterpriseActivity select = AndroidHost.launch(
                SelectEnterpriseActivity.class, parceled(pick.intent));
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                select.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        // Header and footer views are left out of the count, so this waits for at least two real
        // enterprise rows.
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        // the second row the user sees
        int second = list.getHeaderViewsCount() + 1;
        StringBuilder shown = new StringBuilder();
        collect(list.getAdapter().getView(second, null, list), shown);
        // collect ends every text with a bar; removing the bars leaves the row's text, which must
        // equal one enterprise's stored name for row() to find it.
        String name = shown.toString().replace("|", "");
        JsonObject enterprise = row("enterprises", "name", name);
        // The position includes the headers, as the list counts them.
        AndroidHost.tapRow(list, second);
        // Picking a row finishes the picker straight away, with the name in the result.
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(name, picked.getStringExtra("enterpriseName"));
        shadowOf(publish).receiveResult(pick.intent, shadowOf(select).getResultCode(), parceled(picked));
        assertEquals(name, rightText(publish, R.id.sitv_publish_product_enterprise));

        richText(publish, R.id.tv_publish_product_hint, "<p>纳秒级授时</p>");
        click(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, () -> publish.isFinishing());
        // The saved product carries the code of the enterprise that was picked, not the name
        // alone.
        assertEquals(enterprise.get("code").getAsString(), row("products", "title", title).get("enterpriseCode").getAsString());
    }

    @Test
    public void reportAndProductArePublishedForAnEvent() throws Exception {
        final String code = event("报道活动", null);
        String title = "活动报道" + System.nanoTime();
        // Opened directly for the event, with page type 1 and whichPage 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportManageActivity.class)
                .putExtra("activity_code", code).putExtra("currentPageType", 1).putExtra("whichPage", "1");
        ReportManageActivity reports = AndroidHost.launch(ReportManageActivity.class, intent);
        click(reports.findViewById(R.id.rightlayout));
        final PublishReportActivity report = (PublishReportActivity) AndroidHost.next(3000);
        input(report, R.id.iitv_publish_report_title, title);
        richText(report, R.id.tv_publish_report_hint, "<p>活动圆满结束</p>");
        click(report.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, () -> report.isFinishing());
        // A new report is stored with checkState 1.
        assertEquals("1", row("reports", "title", title).get("checkState").getAsString());
        // The new report must show on the tab whose list_type is 1.
        final Fragment waitingReports = fragment(reports, null, "list_type", 1);
        AndroidHost.waitFor(5000, () -> listText(waitingReports).contains(title));
        assertTrue(listText(waitingReports).contains(title));

        String product = "定位终端" + System.nanoTime();
        intent = new Intent(RuntimeEnvironment.getApplication(), ProductManageActivity.class)
                .putExtra("activity_code", code).putExtra("currentPageType", 1);
        ProductManageActivity products = AndroidHost.launch(ProductManageActivity.class, intent);
        click(products.findViewById(R.id.rightlayout));
        final PublishProductOfActivitionActivity publish = (PublishProductOfActivitionActivity) AndroidHost.next(3000);
        input(publish, R.id.iitv_publish_product_title, product);
        richText(publish, R.id.tv_publish_product_hint, "<p>厘米级定位</p>");
        click(publish.findViewById(R.id.rightlayout));
        AndroidHost.waitFor(5000, () -> publish.isFinishing());
        // The product is stored under the event the management screen was opened for.
        assertEquals(code, row("products", "title", product).get("activityCode").getAsString());
        final Fragment waitingProducts = fragment(products, null, "list_type", 1);
        AndroidHost.waitFor(5000, () -> listText(waitingProducts).contains(product));
        assertTrue(listText(waitingProducts).contains(product));
    }

    @Test
    public void organiserInvitesAnExpert() throws Exception {
        final String code = event("嘉宾活动", null);
        // The invite result screen is launched directly with the event details it needs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteExpertResultActivity.class)
                .putExtra("releaseRange", 1).putExtra("activityCode", code).putExtra("theme", "嘉宾活动")
                .putExtra("startTime", "2030-01-01 09:00").putExtra("endTime", "2030-01-02 18:00")
                .putExtra("contact", "张三").putExtra("contactNumber", "13800000001").putExtra("place", "北京");
        InviteExpertResultActivity result = AndroidHost.launch(InviteExpertResultActivity.class, intent);
        click(result.findViewById(R.id.rightlayout));
        final InviteExpertActivity invite = (InviteExpertActivity) AndroidHost.next(3000);
        click(invite.findViewById(R.id.sitv_invite_expert));
        // The expert picker is started for a result and launched by the test with a parceled copy
        // of the intent.
        ShadowActivity.IntentForResult select = shadowOf(invite).getNextStartedActivityForResult();
        final SelectExpertActivity experts = AndroidHost.launch(SelectExpertActivity.class, parceled(select.intent));
        final ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                experts.findViewById(R.id.lv_select_expert)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> text(list).contains("王五"));
        // Selecting 王五 then confirming with the right button returns the chosen experts.
        clickRow(list, "王五");
        click(experts.findViewById(R.id.right_text_btn));
        shadowOf(invite).receiveResult(select.intent, shadowOf(experts).getResultCode(), parceled(shadowOf(experts).getResultIntent()));
        // With one expert chosen, the field reads 已选1人.
        assertEquals("已选1人", rightText(invite, R.id.sitv_invite_expert));
        click(invite.findViewById(R.id.btn_click_handle));
        AndroidHost.waitFor(5000, () -> invite.isFinishing());
        assertEquals("发送邀请成功！", ShadowToast.getTextOfLatestToast());
        // Sending stores a guest row for the event with checkState 1 and 王五's user code u1003.
        assertEquals("1", row("guests", "activityCode", code).get("checkState").getAsString());
        assertEquals("u1003", row("guests", "activityCode", code).get("userCode").getAsString());

        // This screen's tabs keep their type under the argument key rather than list_type.
        final Fragment waiting = fragment(result, null, "argument", 1);
        AndroidHost.waitFor(5000, () -> listText(waiting).contains("王五"));
        assertTrue(listText(waiting).contains("王五"));

        // 王五's 我是嘉宾: the invitation names who invites, the event's publisher 张三
        signIn("13800000003");
        ActivitionCenterActivity center = AndroidHost.launch(ActivitionCenterActivity.class, null);
        click(center.findViewById(R.id.imageView_myActivity_activity_activition));
        click(AndroidHost.next(3000).findViewById(R.id.jumpCommonItemView_iam_guest));
        final Fragment pending = fragment((FragmentActivity) AndroidHost.next(3000), null, "list_type", 1);
        // The bars come from collect's separators. Bars on both sides make the invitation text a
        // whole TextView, and the next assert expects 张三 in the TextView just before it.
        String invitation = "|诚邀您成为“" + row("activities", "code", code).get("theme").getAsString() + "”的嘉宾|";
        AndroidHost.waitFor(5000, () -> listText(pending).contains(invitation));
        assertTrue(listText(pending), listText(pending).contains("|张三" + invitation));
    }

    // ---- the user's hands ----

    /** Signs in on LoginActivity; the home screen it opens is not used here. */
    private static void signIn(String mobile) throws Exception {
        // AndroidHost.backend is called before the login screen is launched.
        AndroidHost.backend();
        final Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        click(login.findViewById(R.id.btn_login));
        // Login may take up to 10 s; the login screen finishing marks its end.
        AndroidHost.waitFor(10000, () -> login.isFinishing());
        // Drains every activity intent that signing in started, so each later
        // getNextStartedActivity returns only intents the test's own taps started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** An event of enterprise 2, open for sign-up, as the publish screen posts it. */
    private static String event(String theme, String formField) {
        // The code comes from nanoTime and is appended to the theme, so events seeded with the
        // same theme text stay distinct in lists and lookups. A null formField leaves
        // signupFromList empty.
        JsonObject a = new JsonObject();
        String code = "act" + System.nanoTime();
        a.addProperty("code", code);
        a.addProperty("theme", theme + code);
        a.addProperty("userCode", "u1001");
        a.addProperty("enterpriseCode", "2");
        a.addProperty("startTime", "2030-01-01 09:00");
        a.addProperty("endTime", "2030-01-02 18:00");
        // Fixed times in 2030, with sign-up closing an hour before the start.
        a.addProperty("enrollEndTime", "2030-01-01 08:00");
        a.addProperty("place", "北京");
        a.addProperty("contacts", "张三");
        a.addProperty("contactNumber", "13800000001");
        a.addProperty("detail", "<p>" + theme + "</p>");
        a.addProperty("imgUrl", "");
        a.addProperty("releaseRange", "1");
        a.addProperty("totalNumber", 0);
        a.addProperty("state", "1");
        JsonArray form = new JsonArray();
        if (formField != null) {
            form.add(formField);
        }
        a.add("signupFromList", form);
        AndroidHost.backend().store().insert("activities", a);
        return code;
    }

    /** A sign-up of user to the event, waiting for the organiser's check. */
    private static JsonObject signUp(String activityCode, String user, String name, String mobile) {
        // The code comes from nanoTime. The sign-up starts with checkState 1 and no extend
        // answers. The value store.insert returns is handed back, so tests read the code from it.
        JsonObject s = new JsonObject();
        s.addProperty("code", "su" + System.nanoTime());
        s.addProperty("activityCode", activityCode);
        s.addProperty("userCode", user);
        s.addProperty("name", name);
        s.addProperty("mobile", mobile);
        s.addProperty("checkState", "1");
        s.addProperty("createTime", "2030-01-01 10:00");
        s.add("extends", new JsonArray());
        return AndroidHost.backend().store().insert("signups", s);
    }

    private static JsonObject row(String coll, String field, String value) {
        // The first stored row whose field equals the value. A missing row fails with a message
        // naming the collection, field and value.
        JsonObject row = AndroidHost.backend().store().first(coll, field, value);
        assertNotNull(coll + " " + field + "=" + value, row);
        return row;
    }

    /**
     * Types into the inner edit field of an InputItemTextView.
     */
    private static void input(Activity a, int id, String text) {
        ((EditText) AndroidHost.visible(((InputItemTextView) a.findViewById(id)).findViewById(R.id.et_item_right))).setText(text);
    }

    /**
     * Reads the text an item view shows on its right, where the screens show chosen values.
     */
    private static String rightText(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tv_item_right)).getText().toString();
    }

    /** Opens the date and time picker of the field and confirms a day that many days ahead, 10:00. */
    private static void pickDate(FragmentActivity a, int id, int daysAhead) throws Exception {
        click(a.findViewById(id));
        final FragmentActivity host = a;
        // The picker fragment is committed asynchronously, so pending transactions are executed on
        // each poll until the tag finds it.
        DialogFragment picker = AndroidHost.waitFor(2000, () -> {
            host.getSupportFragmentManager().executePendingTransactions();
            return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
        });
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // Calendar's month is zero-based, as DatePicker.updateDate expects.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A short pause, then pending transactions are executed so the picker's dismissal is
        // committed before the next step.
        AndroidHost.waitFor(200, () -> false);
        host.getSupportFragmentManager().executePendingTransactions();
    }

    /** Opens an action sheet with the field and taps one of its items. */
    private static void sheetItem(Activity a, int id, String item) {
        click(a.findViewById(id));
        // The sheet's item is tapped by its text.
        AndroidHost.tapInDialog(item);
    }

    /** Opens the rich text editor from the view and answers as it does when the user is done. */
    private static void richText(Activity a, int id, String html) {
        click(a.findViewById(id));
        ShadowActivity.IntentForResult editor = shadowOf(a).getNextStartedActivityForResult();
        // The tap must have started the rich text editor for a result.
        assertEquals(EmccRichEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The request is answered with result code 258 and the HTML in the Html extra.
        shadowOf(a).receiveResult(editor.intent, 258, new Intent().putExtra("Html", html));
    }

    /** Taps a view that starts its click animation first, and lets the animation run to its end. */
    private static void tapAnimated(View v) {
        AndroidHost.tap(v);
        // If a click animation is running, it is sampled once now and once past its duration hint
        // plus a second, which runs it to its end before the looper is idled.
        Animation anim = v.getAnimation();
        if (anim != null && !anim.hasEnded()) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            anim.getTransformation(now, new Transformation());
            anim.getTransformation(now + anim.computeDurationHint() + 1000, new Transformation());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as the other activity gets it: Android copies extras through a Parcel, Robolectric does not. */
    private static Intent parceled(Intent intent) {
        // A null intent, such as a missing result, stays null.
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // The parcel is rewound to its start before the copy is read from it. The finally
            // block recycles the parcel whether or not reading succeeds.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** A person's tap on a view they can see, then the main looper runs what the tap posted. */
    private static void click(View v) {
        AndroidHost.tap(v);
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // The first descendant that is an instance of cls. cls.cast lets null through, which
        // listText checks for.
        return cls.cast(AndroidHost.find(v, cls::isInstance));
    }

    /** A tab's fragment: by class, or by the list type in its arguments. */
    private static Fragment fragment(FragmentActivity a, Class<?> cls, String argument, int value) throws Exception {
        // Polls for up to 3 s. Only fragments whose view exists count. With cls given a fragment
        // matches by class; otherwise its int argument must equal value, and a missing argument
        // reads as -1.
        return AndroidHost.waitFor(3000, () -> {
            List<Fragment> all = a.getSupportFragmentManager().getFragments();
            for (Fragment f : all) {
                if (f.getView() != null && (cls != null ? cls.isInstance(f)
                        : f.getArguments() != null && f.getArguments().getInt(argument, -1) == value)) {
                    return f;
                }
            }
            return null;
        });
    }

    /** The text of every row of the fragment's list, as its adapter draws them. */
    private static String listText(Fragment f) {
        ListView list = find(f.getView(), ListView.class);
        // A fragment without a ListView reads as empty text.
        return list == null ? "" : text(list);
    }

    private static String text(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Every adapter position, headers and footers included, is rendered afresh.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            // Each TextView's text is followed by a bar, so a row holding TextViews reading A and
            // B gives "A|B|".
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps the row of the fragment's list that shows the text, as the list reports the tap. */
    private static void clickRow(Fragment f, String text) {
        clickRow(find(f.getView(), ListView.class), text);
    }

    /**
     * A person's tap on the row that shows the text (positions as the list counts them, headers
     * included): the list reports it, or the row itself where it handles its own taps.
     */
    private static void clickRow(ListView list, String text) {
        // The first position whose rendered text contains the given text is tapped; it is a
        // substring match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(list.getAdapter().getView(i, null, list), sb);
            if (sb.toString().contains(text)) {
                // With an item listener set, the list reports the tap at position i.
                if (list.getOnItemClickListener() != null) {
                    AndroidHost.tapRow(list, i);
                } else {
                    AndroidHost.visible(list);
                    // Without one, the list is scrolled to the row and laid out. The child at i
                    // minus the first visible position is the row's own view, which is then
                    // tapped.
                    list.setSelection(i);
                    AndroidHost.visible(list);
                    click(list.getChildAt(i - list.getFirstVisiblePosition()));
                }
                return;
            }
        }
        // No position's text contains the given text.
        throw new AssertionError("no row shows " + text);
    }
}
