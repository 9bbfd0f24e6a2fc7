package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** What the address book's tests share: signing in as the user does, and reading list rows. */
final class SignIn {
    /**
     * Static helpers only.
     */
    private SignIn() {
    }

    /** Signs in on LoginActivity and returns the HomeActivity it opens. */
    static HomeActivity as(String mobile) throws Exception {
        AndroidHost.backend();
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        // The login may take up to 10 s to open the next screen.
        Activity home = AndroidHost.next(10000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // Drops the starts the login made, so callers read only those their own taps cause.
        forgetStarted();
        return (HomeActivity) home;
    }

    /** Forgets the activities started so far, so the next one read is what the next click starts;
     * runs what the main looper holds (which also ends ButterKnife's click debounce). */
    static void forgetStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one recorded start, so the empty loop drains them all.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The text of view id in each row the list shows. */
    static String rows(ListView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(id);
            out.append(text == null ? "" : text.getText()).append('|');
        }
        return out.toString();
    }

    /** Position of the first row whose view id shows text, or -1. */
    static int row(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView t = (TextView) row.findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return i;
            }
        }
        return -1;
    }

    /** A new enterprise in the server's store: creator u1001 (administrator), then the other members. */
    static String enterprise(String name, int state, String... members) {
        Store store = AndroidHost.backend().store();
        String id = store.newId();
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("code", id);
        e.addProperty("name", name);
        e.addProperty("head", "");
        e.addProperty("description", "");
        e.addProperty("url", "");
        e.addProperty("state", state);
        store.insert("enterprises", e);
        for (int i = 0; i < members.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("entId", id);
            m.addProperty("userCode", members[i]);
            m.addProperty("admin", i == 0);
            m.addProperty("creator", i == 0);
            m.addProperty("member", true);
            store.insert("members", m);
        }
        return id;
    }

    /** The member row of user in enterprise entId, or null. */
    static JsonObject member(String entId, String user) {
        return AndroidHost.backend().store().first("members", "entId", entId, "userCode", user);
    }

    /** Clicks the view showing text in the latest dialog (the app's dialogs are made of plain text views). */
    static void clickInDialog(String text) {
        AndroidHost.tapInDialog(text);
    }

    /** A picture file, as the gallery or the camera hands one over. */
    static File picture() throws Exception {
        // A 40×30 PNG in a temp file. It is not deleted here.
        File f = File.createTempFile("picture", ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    /** Taps row position (as the list counts it) as the user does: the row must be seen. */
    static void tap(ListView list, int position) {
        // The position counts headers as the list does.
        AndroidHost.tapRow(list, position);
    }

    /** Taps the view id inside row position, as shown on the screen. */
    static void tapIn(ListView list, int position, int id) {
        AndroidHost.visible(list);
        list.setSelection(position);
        AndroidHost.visible(list);
        AndroidHost.tap(list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id));
    }
}
