/*
 * Covers resetting a forgotten password against the backend's store. The full path seeds a user
 * with a fresh mobile and goes from login to ForgetPasswordActivity. There it requests a code,
 * reads it back from the store's validCodes through RegistTest.smsCode, submits a new password and
 * then signs in with it on the same login screen. The other test submits a code that was never
 * requested and checks that the seeded user's stored password is unchanged.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import org.robolectric.shadows.ShadowToast;

/** A forgotten password, reset from the login screen with a code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    /** Lets ButterKnife's click guard (static, shared by all screens) open again before the next test. */
    @After
    public void tearDown() throws Exception {
        // A zero wait on a false condition only lets queued work run; its result is ignored.
        AndroidHost.waitFor(0, () -> false);
    }

    @Test
    public void resetForgottenPasswordThenSignInWithTheNewOne() throws Exception {
        // A fresh mobile keeps this user apart from the seeded users and from any registered by
        // other tests in the same store.
        String mobile = RegistTest.newMobile();
        JsonObject user = new JsonObject();
        user.addProperty("code", "u" + mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("loginName", mobile);
        user.addProperty("name", "孙七");
        user.addProperty("password", "old12345");
        // The user is written straight into the store with a known old password, so a changed
        // password can only come from the reset.
        AndroidHost.backend().store().insert("users", user);

        Activity login = AndroidHost.launch(LoginActivity.class, null);
        AndroidHost.tap(login.findViewById(R.id.tv_login_forget_password));
        Activity forget = AndroidHost.next(5000);
        assertTrue(forget instanceof ForgetPasswordActivity);
        RegistTest.type(forget, R.id.et_forget_telephone, mobile);
        AndroidHost.tap(forget.findViewById(R.id.btn_get_forget_code));
        // smsCode waits for the stored code row itself; the toast wait after it only keeps the
        // screen in step before the code is typed.
        String code = RegistTest.smsCode(mobile);
        AndroidHost.waitFor(5000, () -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        RegistTest.type(forget, R.id.et_forget_code, code);
        RegistTest.type(forget, R.id.et_forget_password, "new12345");
        RegistTest.type(forget, R.id.et_forget_password_confirm, "new12345");
        AndroidHost.tap(forget.findViewById(R.id.btn_find_password));
        // The reset screen finishing marks success; only then are the toast and the stored
        // password checked.
        AndroidHost.waitFor(5000, forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", Store.str(AndroidHost.backend().store().first("users", "mobile", mobile), "password"));

        // The login activity launched at the start is reused, since it is still below the finished
        // reset screen.
        assertEquals(HomeActivity.class.getName(), RegistTest.signIn(login, mobile, "new12345"));
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPassword() throws Exception {
        // The reset screen is launched directly and no code is requested, so whatever code is
        // typed cannot match one sent for this mobile.
        Activity forget = AndroidHost.launch(ForgetPasswordActivity.class, null);
        RegistTest.type(forget, R.id.et_forget_telephone, "13800000003");
        RegistTest.type(forget, R.id.et_forget_code, "000000x");
        RegistTest.type(forget, R.id.et_forget_password, "new12345");
        RegistTest.type(forget, R.id.et_forget_password_confirm, "new12345");
        AndroidHost.tap(forget.findViewById(R.id.btn_find_password));
        AndroidHost.waitFor(5000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The seeded user for this mobile must keep 123456, the password other tests sign in with.
        assertEquals("123456", Store.str(AndroidHost.backend().store().first("users", "mobile", "13800000003"), "password"));
    }
}
