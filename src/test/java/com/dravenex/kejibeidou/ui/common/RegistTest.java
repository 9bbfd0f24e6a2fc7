/*
 * Drives registration from the login screen and the checks that refuse a registration, and holds
 * helpers that PasswordTest and QrCodeTest reuse. newMobile makes a number unlikely to be in the
 * store, type fills a field found through AndroidHost.visible, smsCode reads the code the backend
 * stored for a mobile, and signIn taps login and returns the started screen's class name. The full
 * test registers, checks the user row, then signs in. The other two check that a short or spaced
 * password, and a wrong picture code, stop before anything is stored.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen, then sign in; the checks that refuse a registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    /** Lets ButterKnife's click guard (static, shared by all screens) open again before the next test. */
    @After
    public void tearDown() throws Exception {
        AndroidHost.waitFor(0, () -> false);
    }

    /**
     * Takes microseconds from nanoTime modulo 10^8 and pads them to eight digits behind 139:
     * 12345678901234 ns gives 12345678901 µs, 45678901 after the modulo, so 13945678901; two calls
     * in the same microsecond give the same number.
     */
    static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * The text is set directly on the field, so no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) AndroidHost.visible(a.findViewById(id))).setText(text);
    }

    /** The SMS code the stand-in keeps for the mobile (what the user reads on the phone). */
    static String smsCode(final String mobile) throws Exception {
        // Polls for up to 5000 because the code row appears only once the screen's request reaches
        // the backend; a row still missing fails the next assertion, which names the mobile.
        JsonObject row = AndroidHost.waitFor(5000, () -> AndroidHost.backend().store().first("validCodes", "mobile", mobile));
        assertNotNull("no SMS code for " + mobile, row);
        return Store.str(row, "validCode");
    }

    /** Signs in on the login screen; answers the screen it opens (the home screen is not launched). */
    static String signIn(Activity login, String name, String password) throws Exception {
        type(login, R.id.et_login_name, name);
        type(login, R.id.et_login_password, password);
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        // Polls the application's started-activity queue for up to 10000; if nothing starts, the
        // method returns null instead of a class name.
        Intent next = AndroidHost.waitFor(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void registerThenSignIn() throws Exception {
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        AndroidHost.tap(login.findViewById(R.id.tv_login_regist));
        Activity regist = AndroidHost.next(5000);
        assertTrue(regist instanceof RegistActivity);
        String mobile = newMobile();
        type(regist, R.id.et_regist_tel, mobile);
        AndroidHost.tap(regist.findViewById(R.id.btn_get_regist_code));
        String code = smsCode(mobile);
        // smsCode has already waited for the row, but the toast is posted separately, so it gets
        // its own wait before the assertion.
        AndroidHost.waitFor(5000, () -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码已发送!", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_code, code);
        type(regist, R.id.et_regist_password, "abc12345");
        type(regist, R.id.et_regist_password_confirm, "abc12345");
        type(regist, R.id.et_regist_truename, "赵六");
        AndroidHost.tap(regist.findViewById(R.id.btn_regist_regist));
        // The register screen finishes on success, and that is awaited before the toast and the
        // stored name are checked.
        AndroidHost.waitFor(5000, regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵六", Store.str(AndroidHost.backend().store().first("users", "mobile", mobile), "name"));

        // The login screen under the finished register screen is reused to sign in with the new
        // mobile and password.
        assertEquals(HomeActivity.class.getName(), signIn(login, mobile, "abc12345"));
    }

    @Test
    public void tooShortPasswordIsRefusedBeforeTheServer() throws Exception {
        Activity regist = AndroidHost.launch(RegistActivity.class, null);
        String mobile = newMobile();
        type(regist, R.id.et_regist_tel, mobile);
        type(regist, R.id.et_regist_code, "123456");
        // Five characters, one under the six the toast asks for; the seven-character retry with a
        // space then passes the length check and fails on the space.
        type(regist, R.id.et_regist_password, "abc12");
        type(regist, R.id.et_regist_password_confirm, "abc12");
        type(regist, R.id.et_regist_truename, "赵六");
        AndroidHost.tap(regist.findViewById(R.id.btn_regist_regist));
        // A short looper run is enough because these checks are made on the screen, with no
        // backend round trip.
        AndroidHost.waitFor(100, () -> false);
        assertEquals("密码长度不能小于6位!", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_password, "abc 123");
        type(regist, R.id.et_regist_password_confirm, "abc 123");
        AndroidHost.tap(regist.findViewById(R.id.btn_regist_regist));
        AndroidHost.waitFor(100, () -> false);
        assertEquals("密码不能包含空格！", ShadowToast.getTextOfLatestToast());
        assertFalse(regist.isFinishing());
        // No user row for the mobile shows that neither attempt reached the backend.
        assertNull(AndroidHost.backend().store().first("users", "mobile", mobile));
    }

    @Test
    public void wrongPictureCodeSendsNoSmsCode() throws Exception {
        String mobile = newMobile();
        // The dialog is opened directly with the phone and the endpoint that the picture code is
        // posted to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetImgCodeActivity.class);
        intent.putExtra("phone", mobile);
        intent.putExtra("url", "https://www.service.example/ucenter/sys/getRegDynamicValidCode");
        Activity dialog = AndroidHost.launch(GetImgCodeActivity.class, intent);
        final ImageView picture = (ImageView) dialog.findViewById(R.id.img_image_code);
        // The picture must have loaded before a code is typed; waitFor returns the drawable, or
        // null if it never arrived.
        assertNotNull(AndroidHost.waitFor(5000, picture::getDrawable));
        type(dialog, R.id.et_input_image_code, "wrong");
        AndroidHost.tap(dialog.findViewById(R.id.btn_confirm_img_code));
        // The endpoint showing up in the backend's log confirms that the request went out; the
        // extra 300 lets the reply be handled before the dialog and the store are checked.
        AndroidHost.waitFor(5000, () -> AndroidHost.backend().log().toString().contains("getRegDynamicValidCode"));
        AndroidHost.waitFor(300, () -> false);
        assertFalse(dialog.isFinishing());
        assertNull(AndroidHost.backend().store().first("validCodes", "mobile", mobile));
    }
}
