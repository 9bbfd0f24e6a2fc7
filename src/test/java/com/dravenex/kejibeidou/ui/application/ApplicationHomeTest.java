/*
 * Drives the Application tab under Robolectric against the test backend. The helper signs in
 * through the login screen with a chosen mobile and enterprise and returns the tab's screen. The
 * other tests in this package reuse it, so each starts from a fresh sign-in. Here one test checks
 * the server-loaded news list and opening an item. The other seeds a newer version row in the
 * backend store and deletes it in a finally block, so later tests do not find it.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.google.gson.JsonObject;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Application tab's home: sections loaded from the server, opening a news item. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationHomeTest {

    /** Signs in on LoginActivity (in the given enterprise) and returns the Application tab's screen. */
    static ApplicationActivity applicationTab(String mobile, String enterpriseId) throws Exception {
        // The result is discarded; the call comes first so the backend is in place before the
        // login screen sends anything.
        AndroidHost.backend();
        // The enterprise id goes into shared preferences before LoginActivity starts, so the login
        // sees the caller's enterprise.
        SharedPreferencesUtils.initSharedPreferences(RuntimeEnvironment.getApplication()).put("enterpriseId", enterpriseId);
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        // A successful login starts HomeActivity; next waits up to 10 s for that started activity.
        HomeActivity home = (HomeActivity) AndroidHost.next(10000);
        // Index 2 of the home's tab screens is cast to the Application tab, so reordering the tabs
        // breaks this cast.
        return (ApplicationActivity) AndroidHost.tabScreens(home).get(2);
    }

    @Test
    public void homeLoadsTheSectionsAndOpensANewsItem() throws Exception {
        ApplicationActivity app = applicationTab("13800000001", "1");
        final ListView news = (ListView) app.findViewById(R.id.lv_information);
        // The list fills from the server after the screen shows, so the count is polled first; the
        // seeded data must give exactly 2 items.
        AndroidHost.waitFor(10000, () -> news.getAdapter().getCount() > 0);
        assertEquals(2, news.getAdapter().getCount());
        AndroidHost.tapRow(news, 0);
        Activity details = AndroidHost.next(5000);
        assertTrue(String.valueOf(details), details instanceof InformationDetailsActivity);
        final TextView title = (TextView) details.findViewById(R.id.tv_details_title);
        // The detail title arrives after the activity starts, so it is polled until it is
        // non-empty.
        AndroidHost.waitFor(10000, () -> title.getText().length() > 0);
        assertEquals("北斗三号全球卫星导航系统正式开通", title.getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        JsonObject version = new JsonObject();
        // versionCode 9999 is far above the installed build, so the app must treat the row as
        // newer.
        version.addProperty("versionCode", 9999);
        version.addProperty("versionName", "9.9");
        version.addProperty("downloadUrl", "http://example.com/kejibeidou.apk");
        version.addProperty("description", "修复若干问题");
        Store store = AndroidHost.backend().store();
        // The generated id of the inserted row is kept so the finally block deletes exactly this
        // row.
        String id = store.insert("versions", version).get("id").getAsString();
        try {
            applicationTab("13800000002", "1");
            // the check runs 2.4 s after the home shows; the latest dialog may be a progress dialog
            AlertDialog offer = AndroidHost.waitFor(10000, () -> {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // Only a dialog with the new-version title counts; returning null keeps the wait
                // going while another dialog is the latest.
                return d != null && "发现新版本".equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
            });
            assertNotNull(offer);
            // The offer's message must carry the versionName 9.9 set above.
            assertTrue(String.valueOf(shadowOf(offer).getMessage()).contains("9.9"));
        } finally {
            store.delete("versions", id);
        }
    }
}
