/*
 * Exercises MySettingTest's two flows through the settings screen. On ModifyPasswordActivity, an
 * empty old password, a mismatched confirmation and a wrong old password are each refused before a
 * correct change. The test then confirms through the login screen that the old password fails and
 * the new one signs in. Signing out from MySettingActivity passes through AppCacheActivity to
 * LoginActivity and leaves the app logged out with no saved password. fill enters the three
 * password fields and submits them.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.common.LoginActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: changing the password (and its checks), signing out. */
@RunWith(RobolectricTestRunner.class)
public class MySettingTest {

    /**
     * Fills the fields in order: old, new, confirm; each is made visible before its text is set,
     * then submit is tapped.
     */
    private static void fill(Activity a, String old, String newOne, String again) {
        ((EditText) AndroidHost.visible(a.findViewById(R.id.setting_yu_password))).setText(old);
        ((EditText) AndroidHost.visible(a.findViewById(R.id.setting_new_password))).setText(newOne);
        ((EditText) AndroidHost.visible(a.findViewById(R.id.setting_new_ok_password))).setText(again);
        Me.idle();
        AndroidHost.tap(a.findViewById(R.id.setting_submit_password));
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        String mobile = Me.newUser("孙八");
        Activity setting = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_setting_activity_me);
        Activity modify = Me.open(setting, R.id.clickCommonItemView_modifyPass_activity_my_setting);
        assertTrue(String.valueOf(modify), modify instanceof ModifyPasswordActivity);
        // An empty old password is the first refusal.
        fill(modify, "", "654321", "654321");
        assertEquals("原密码不能为空！", ShadowToast.getTextOfLatestToast());
        // New and confirm differ in the last digit, 654321 against 654320.
        fill(modify, "123456", "654321", "654320");
        assertEquals("确认密码和新密码不一致！", ShadowToast.getTextOfLatestToast());
        fill(modify, "111111", "654321", "654321");
        // A wrong old password gets past the local checks; its refusal arrives later, hence the
        // wait instead of a direct assertion.
        AndroidHost.waitFor(5000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt must leave the stored password at 123456, which the next step uses
        // as the old password.
        assertEquals("123456", Store.str(AndroidHost.backend().store().get("users", "u" + mobile), "password"));
        fill(modify, "123456", "654321", "654321");
        AndroidHost.waitFor(5000, modify::isFinishing);

        assertEquals("654321", Store.str(AndroidHost.backend().store().get("users", "u" + mobile), "password"));
        // The old password must now be refused on a fresh login screen.
        Activity login = AndroidHost.launch(LoginActivity.class, null);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(mobile);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText("123456");
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        assertTrue(AndroidHost.waitFor(5000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The new password must lead to HomeActivity.
        assertTrue(Me.signIn(mobile, "654321") instanceof HomeActivity);
    }

    @Test
    public void signingOutForgetsTheUserAndShowsTheLoginScreen() throws Exception {
        String mobile = Me.newUser("周九");
        Activity setting = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_setting_activity_me);
        assertTrue(String.valueOf(setting), setting instanceof MySettingActivity);
        Me.idle();
        AndroidHost.tap(setting.findViewById(R.id.btn_click_handle));
        // Confirms the sign-out dialog.
        Me.clickInDialog("确认");
        Activity next = AndroidHost.next(5000);
        // Sign-out goes through AppCacheActivity before LoginActivity appears, and the settings
        // screen is finishing.
        assertTrue(String.valueOf(next), next instanceof AppCacheActivity);
        assertTrue(setting.isFinishing());
        Activity login = AndroidHost.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(!BaseApplication.getBaseApplication().getIsLoginState());
        // The saved password preference is cleared to an empty string.
        assertEquals("", SharedPreferencesUtils.initSharedPreferences(login).get("password", ""));
    }
}
