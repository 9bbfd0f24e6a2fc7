/*
 * Drives the create-enterprise flow through Robolectric screens: it signs in, goes from the
 * Address book tab through the explain page to the name page, and checks the outcome in the fake
 * backend's store. clickAndNext is the shared step. It clears intents already recorded, taps a
 * view, runs the main looper, and returns the intent that tap started. The test then launches that
 * intent itself. The second test goes on into certification. Results that TextEditActivity and the
 * gallery would return are handed back with receiveResult rather than by running those screens.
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

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Creating an enterprise from the Address book tab, then asking for its certification. */
@RunWith(RobolectricTestRunner.class)
public class CreateEnterpriseTest {

    /**
     * Clearing recorded intents first means an intent left over from an earlier step can't be read
     * as this tap's. When the tap starts nothing, the result is null, which is how the empty-name
     * test proves the page stayed put.
     */
    private static Intent clickAndNext(Activity from, int viewId) {
        SignIn.forgetStarted();
        AndroidHost.tap(from.findViewById(viewId));
        // Runs the posted click handlers before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** From the tab to the name page. */
    private static CreateEnterpriseExplainEditNameActivity namePage() throws Exception {
        SignIn.as("13800000001");
        AddressBookActivity book = AndroidHost.launch(AddressBookActivity.class, null);
        // Each hop only records an intent, so every page on the way is launched explicitly with
        // the intent the previous tap produced.
        Intent explain = clickAndNext(book, R.id.rl_address_book_me_create_company);
        CreateEnterpriseExplainActivity explainPage = AndroidHost.launch(CreateEnterpriseExplainActivity.class, explain);
        Intent name = clickAndNext(explainPage, R.id.btn_create_enterprise_explain_next);
        return AndroidHost.launch(CreateEnterpriseExplainEditNameActivity.class, name);
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        CreateEnterpriseExplainEditNameActivity page = namePage();
        // Compares against the count before the tap, not zero, because the store may already hold
        // enterprises.
        int before = AndroidHost.backend().store().list("enterprises").size();
        assertNull(clickAndNext(page, R.id.rightlayout));
        assertEquals(page.getString(R.string.str_input_create_company_name), ShadowToast.getTextOfLatestToast());
        // A condition that never holds makes this a 300 ms pause, giving any stray request time to
        // reach the store before the count is checked.
        AndroidHost.waitFor(300, () -> false);
        assertEquals(before, AndroidHost.backend().store().list("enterprises").size());
    }

    @Test
    public void createThenAskForCertification() throws Exception {
        CreateEnterpriseExplainEditNameActivity page = namePage();
        ((android.widget.EditText) AndroidHost.visible(page.findViewById(R.id.et_content))).setText("新建测试科技有限公司");
        SignIn.forgetStarted();
        AndroidHost.tap(page.findViewById(R.id.rightlayout));
        // Creation goes through the backend asynchronously, so this polls up to 5 s until a
        // started intent appears.
        Intent done = AndroidHost.waitFor(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CreateEnterpriseAccomplishActivity.class.getName(), done.getComponent().getClassName());
        Store store = AndroidHost.backend().store();
        JsonObject ent = store.first("enterprises", "name", "新建测试科技有限公司");
        String id = ent.get("id").getAsString();
        // The new enterprise's member row for u1001 must carry creator=true.
        assertTrue(SignIn.member(id, "u1001").get("creator").getAsBoolean());
        assertNotNull(store.first("groupChannels", "enterpriseCode", id));
        // The accomplish screen receives the new group under the "group" extra, and its id must
        // equal the store id.
        assertEquals(id, ((AddressBookGroupDetailEntity) done.getSerializableExtra("group")).getId());

        // certification: name from the creation, address and register number typed, a licence picked
        CreateEnterpriseAccomplishActivity accomplish = AndroidHost.launch(CreateEnterpriseAccomplishActivity.class, done);
        CompanyCreate1Activity certify = AndroidHost.launch(CompanyCreate1Activity.class, clickAndNext(accomplish, R.id.btn_create_accomplish));
        // The name carries over from creation, so submitting now fails on the address first and
        // toasts the address hint.
        AndroidHost.tap(certify.findViewById(R.id.btn_company_attestation_submit));
        assertEquals(certify.getString(R.string.str_company_create_address_hint), ShadowToast.getTextOfLatestToast());
        type(certify, R.id.tviv_company_manage_company_name_address, "北京市海淀区中关村大街1号");
        type(certify, R.id.tviv_company_manage_company_name_register_no, "91110108MA00000001");

        // The licence row's intent is kept, because the same request intent is needed to return
        // the licence screen's result at 93.
        Intent pick = clickAndNext(certify, R.id.rl_emcc_company_manage_company_license);
        CreateEnterpriseUploadingLicenseActivity license = AndroidHost.launch(CreateEnterpriseUploadingLicenseActivity.class, pick);
        AndroidHost.tap(license.findViewById(R.id.btn_create_enterprise_uploading_license));
        // Cleared after the button tap so that the next intent read is the one the album choice
        // starts.
        SignIn.forgetStarted();
        SignIn.clickInDialog(license.getString(R.string.str_emcc_company_manage_company_logo_album));
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Answers the gallery pick with a small PNG in a temp file.
        shadowOf(license).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(SignIn.picture())));
        AndroidHost.tap(license.findViewById(R.id.rightlayout));
        // Passes the licence screen's own result code and intent back to the certification page by
        // hand.
        shadowOf(certify).receiveResult(pick, shadowOf(license).getResultCode(), shadowOf(license).getResultIntent());

        AndroidHost.tap(certify.findViewById(R.id.btn_company_attestation_submit));
        Intent show = AndroidHost.waitFor(5000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CreateEnterpriseAuthenticactionShowActivity.class.getName(), show.getComponent().getClassName());
        // Read by id with get, after the submit screen has opened.
        ent = store.get("enterprises", id);
        // applyState moves to 1 once certification is submitted.
        assertEquals(1, ent.get("applyState").getAsInt());
        assertEquals("91110108MA00000001", ent.get("registerNo").getAsString());
    }

    /** Answers the text page the row opens, as TextEditActivity does. */
    private static void type(CompanyCreate1Activity page, int row, String text) {
        // Fails the test if the row opens anything but TextEditActivity, then returns the text
        // under RETURN_TEXT as that screen would.
        Intent edit = clickAndNext(page, row);
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra(TextEditActivity.RETURN_TEXT, text));
    }
}
