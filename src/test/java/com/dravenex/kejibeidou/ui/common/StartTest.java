/*
 * Follows the app from its launcher through sign-in to the home screen. The launcher test starts
 * AppCacheActivity, which opens login, and signs in with a seeded user. It then checks the four
 * tab screens in order and waits for the Me tab's head picture to be replaced by one that Glide
 * loaded. The other tests check that a wrong password leaves the user on login with the server's
 * message, and that credentials saved through BaseApplication let the launcher go straight to
 * home.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import backend.AndroidHost;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.addressbook.AddressBookActivity;
import com.dravenex.kejibeidou.ui.application.ApplicationActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.im.MessageActivity;
import com.dravenex.kejibeidou.ui.me.MeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The start: launcher, sign-in, home with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AndroidHost.backend();
    }

    /**
     * Unlike RegistTest.signIn, this returns the login screen itself and does not wait, leaving
     * each test to await what follows.
     */
    private static Activity signIn(Activity login, String name, String password) {
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_name))).setText(name);
        ((EditText) AndroidHost.visible(login.findViewById(R.id.et_login_password))).setText(password);
        AndroidHost.tap(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void launcherSignsInAndReachesTheFourTabs() throws Exception {
        Activity launcher = AndroidHost.launch(AppCacheActivity.class, null);
        Activity login = AndroidHost.next(5000);
        assertTrue(login instanceof LoginActivity);
        signIn(login, "13800000001", "123456");
        // The wait is longer than for the login screen because home opens only after the sign-in
        // reply.
        Activity home = AndroidHost.next(10000);
        assertTrue(home instanceof HomeActivity);
        // BaseApplication must hold the seeded user for this mobile as the signed-in user.
        assertEquals("张三", BaseApplication.getBaseApplication().getLoginUser().getName());
        List<Class<?>> tabs = new ArrayList<Class<?>>();
        List<Activity> screens = AndroidHost.tabScreens((HomeActivity) home);
        for (Activity tab : screens) {
            tabs.add(tab.getClass());
        }
        // The order is message, address book, application and Me, which is why index 3 is taken as
        // the Me tab below.
        assertEquals(java.util.Arrays.<Class<?>>asList(MessageActivity.class, AddressBookActivity.class,
                ApplicationActivity.class, MeActivity.class), tabs);
        // the Me tab's head picture: the one the server serves, fetched through the app's client, in place of the default
        final ImageView head = (ImageView) AndroidHost.visible(screens.get(3).findViewById(R.id.iv_head_icon));
        assertTrue(AndroidHost.waitFor(10000, () -> {
            // During a crossfade the drawable is a TransitionDrawable whose layer 1 is the
            // incoming image; either way the picture counts as loaded only once its current
            // drawable is a GlideBitmapDrawable.
            Drawable shown = head.getDrawable() instanceof TransitionDrawable
                    ? ((TransitionDrawable) head.getDrawable()).getDrawable(1) : head.getDrawable();
            return shown != null && shown.getCurrent() instanceof GlideBitmapDrawable;
        }));
        // The launcher finishes itself once it has moved on.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = signIn(AndroidHost.launch(LoginActivity.class, null), "13800000001", "654321");
        // Waits until any toast exists; the assertion then checks that it carries the server's
        // message.
        AndroidHost.waitFor(5000, () -> ShadowToast.getTextOfLatestToast());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the failed sign-in keeps the user on login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void savedCredentialsSignInWithoutTheLoginScreen() throws Exception {
        // Saving the mobile and password before launch is what makes the launcher skip login.
        BaseApplication.getBaseApplication().saveLoginInfo(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        AndroidHost.launch(AppCacheActivity.class, null);
        Activity next = AndroidHost.next(10000);
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
        assertEquals("李四", BaseApplication.getBaseApplication().getLoginUser().getName());
    }
}
