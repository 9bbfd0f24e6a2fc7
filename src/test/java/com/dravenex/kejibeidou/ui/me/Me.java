package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** What the Me tab's tests share: a new user of their own, signed in as the user does, and the Me tab. */
final class Me {
    private Me() {
    }

    /** A new user in the server's store (password 123456); returns its mobile (its code is "u" + mobile). */
    static String newUser(String name) {
        Store store = AndroidHost.backend().store();
        // The mobile is "139" plus the last eight digits of the new id, zero-padded, so it always
        // has 11 digits. For example, id digits 123456789 give 123456789 % 100000000 = 23456789,
        // so the mobile is 13923456789. The digits in the id must parse as an int, or parseInt
        // throws.
        String mobile = "139" + String.format("%08d", Integer.parseInt(store.newId().replaceAll("\\D", "")) % 100000000);
        JsonObject u = new JsonObject();
        // The id, code and uid are all "u" + mobile, which is the userCode that behavior() and the
        // tests' store queries build.
        u.addProperty("id", "u" + mobile);
        u.addProperty("code", "u" + mobile);
        u.addProperty("uid", "u" + mobile);
        u.addProperty("loginName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", "123456");
        u.addProperty("name", name);
        u.addProperty("nickname", name);
        u.addProperty("graphicUrl", "");
        u.addProperty("headsmall", "");
        u.addProperty("cityName", "");
        store.insert("users", u);
        return mobile;
    }

    /** A behaviour row in the server's store: the user of mobile did optype (2 collected, 4 followed) to relatedCode of relatedType. */
    static void behavior(String mobile, String relatedCode, String relatedType, String optype) {
        JsonObject b = new JsonObject();
        b.addProperty("userCode", "u" + mobile);
        b.addProperty("relatedCode", relatedCode);
        b.addProperty("relatedType", relatedType);
        b.addProperty("optype", optype);
        AndroidHost.backend().store().insert("behaviors", b);
    }

    /** Signs in on LoginActivity; returns the screen it opens next (HomeActivity), or null. */
    static Activity signIn(String mobile, String password) throws Exception {
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText(password);
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        return AndroidHost.next(10000);
    }

    /** Signs in as a new user and returns the Me tab's screen. */
    static MeActivity tab(String mobile) throws Exception {
        Activity home = signIn(mobile, "123456");
        // Checked before the cast below, so a failed sign-in reports the screen it reached instead
        // of a ClassCastException.
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        MeActivity me = null;
        for (Activity tab : AndroidHost.tabScreens((HomeActivity) home)) {
            if (tab instanceof MeActivity) {
                me = (MeActivity) tab;
            }
        }
        // Clears what sign-in started, so the next open() or next() sees only what the test itself
        // starts.
        forgetStarted();
        return me;
    }

    /** Taps view id on the screen and launches what it starts. */
    static Activity open(Activity from, int id) throws Exception {
        // Without this, next() could return a screen started before the tap.
        forgetStarted();
        AndroidHost.tap(from.findViewById(id));
        return AndroidHost.next(5000);
    }

    /** A long press on the row at position of a list (headers included), as a person does it. */
    static void pressRow(AdapterView<?> list, int position) {
        AndroidHost.visible(list);
        // Scrolling the row into view gives it a child view. getChildAt counts from the first
        // visible row: for position 7 with row 5 first visible, it takes child 2.
        list.setSelection(position);
        AndroidHost.visible(list);
        AndroidHost.press(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Runs what the main looper holds (which ends ButterKnife's click debounce). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the activities started so far; runs what the main looper holds (ends ButterKnife's debounce). */
    static void forgetStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one started intent off the queue; the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Taps the view showing text in the latest dialog (the app's dialogs are made of plain text views). */
    static void clickInDialog(String text) {
        AndroidHost.tapInDialog(text);
    }
}
