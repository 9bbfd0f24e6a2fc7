/*
 * Exercises MyInfoActivity: a name and region edit is saved, checked in the backend store and on
 * the Me tab, and seen again on reopening. A name with a sign, or one that is too long, is refused
 * with a toast and leaves the stored name alone. The head picture row opens
 * HeadPreviewAndChangeActivity with the stored picture URL, which must serve a PNG. The user
 * helper gives each test a stored user, openInfo opens the info screen and waits for the name, and
 * text reads a row's value whatever its view type.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** My info: edited, saved and shown again; the name's checks. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /** A user with a complete profile but for the edited parts. */
    private static String user() {
        // The extra fields are merged into the stored user keyed "u" plus the mobile; sex "2" is
        // what the gender row is expected to show as 女.
        String mobile = Me.newUser("赵六");
        JsonObject more = new JsonObject();
        more.addProperty("sex", "2");
        more.addProperty("birthday", "1990-05");
        more.addProperty("address", "北京");
        more.addProperty("introduction", "做北斗的");
        AndroidHost.backend().store().update("users", "u" + mobile, more);
        return mobile;
    }

    /**
     * Accepts the old or the new name because the same helper opens the screen before and after
     * the rename.
     */
    private static MyInfoActivity openInfo(MeActivity me) throws Exception {
        Activity info = Me.open(me, R.id.jumpCommonItemView_info_activity_me);
        assertTrue(String.valueOf(info), info instanceof MyInfoActivity);
        // Each poll reads the name row again; the test fails only if neither name has appeared
        // after 5 seconds.
        assertTrue("info shown", AndroidHost.waitFor(5000, () -> "赵六".equals(text(info, R.id.textCommonItemView_name_activity_my_info))
                || "赵六改".equals(text(info, R.id.textCommonItemView_name_activity_my_info))));
        return (MyInfoActivity) info;
    }

    private static String text(Activity a, int id) {
        Object v = a.findViewById(id);
        // Any view that is not a TextCommonItemView is cast to SelectCommonItemView, so an id of
        // any other view type throws ClassCastException.
        return v instanceof TextCommonItemView ? ((TextCommonItemView) v).getText() : ((SelectCommonItemView) v).getText();
    }

    @Test
    public void editedNameAndRegionAreSavedAndShownOnReopening() throws Exception {
        String mobile = user();
        MeActivity me = Me.tab(mobile);
        MyInfoActivity info = openInfo(me);
        assertEquals("女", text(info, R.id.selectCommonItemView_gender_activity_my_info));
        ((TextCommonItemView) AndroidHost.visible(info.findViewById(R.id.textCommonItemView_name_activity_my_info))).setText("赵六改");
        AndroidHost.tap(info.findViewById(R.id.selectCommonItemView_address_activity_my_info));
        // The region picker was started for a result; instead of running it, a chosen province is
        // returned to the screen directly.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        ProvinceEntity province = new ProvinceEntity();
        province.setCode("31");
        province.setRegion("上海");
        ProvinceEntity city = new ProvinceEntity();
        city.setCode("3101");
        city.setRegion("上海");
        province.setCity(city);
        // Province 31 with city 3101, both named 上海; the saved address reads just 上海.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("province", province));
        Me.idle();
        AndroidHost.tap(info.findViewById(R.id.rightlayout));
        // waitFor returns whether the condition held within the time, so a save that never
        // finishes the screen fails here.
        assertTrue("saved", AndroidHost.waitFor(5000, info::isFinishing));

        JsonObject stored = AndroidHost.backend().store().get("users", "u" + mobile);
        assertEquals("赵六改", Store.str(stored, "name"));
        assertEquals("上海", Store.str(stored, "address"));
        // Sex was not edited and must keep its value.
        assertEquals("2", Store.str(stored, "sex"));
        // The Me tab shows the new name without being reopened.
        assertEquals("赵六改", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        MyInfoActivity again = openInfo(me);
        assertEquals("赵六改", text(again, R.id.textCommonItemView_name_activity_my_info));
        assertEquals("上海", text(again, R.id.selectCommonItemView_address_activity_my_info));
    }

    @Test
    public void aNameWithSignsOrTooLongIsRefused() throws Exception {
        String mobile = user();
        MyInfoActivity info = openInfo(Me.tab(mobile));
        TextCommonItemView name = (TextCommonItemView) AndroidHost.visible(info.findViewById(R.id.textCommonItemView_name_activity_my_info));
        // The exclamation mark is refused before length is considered.
        name.setText("赵六!");
        AndroidHost.tap(info.findViewById(R.id.rightlayout));
        assertEquals("名字不能含有特殊字符,只允许中文,英文和数字", ShadowToast.getTextOfLatestToast());
        // Eleven Chinese characters, one more than the ten allowed by the toast's rule.
        name.setText("一二三四五六七八九十一");
        Me.idle();
        AndroidHost.tap(info.findViewById(R.id.rightlayout));
        assertEquals("名字长度不能超过10个中文字符或者20个英文字符，数字", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the store.
        assertEquals("赵六", Store.str(AndroidHost.backend().store().get("users", "u" + mobile), "name"));
    }

    /** A user starts with a head picture that the server serves, so 头像 opens the page that changes it. */
    @Test
    public void theFirstHeadPictureOpensTheHeadPage() throws Exception {
        // The test expects this mobile to belong to stored user u1003, named 王五.
        Activity info = Me.open(Me.tab("13800000003"), R.id.jumpCommonItemView_info_activity_me);
        AndroidHost.waitFor(5000, () -> "王五".equals(text(info, R.id.textCommonItemView_name_activity_my_info)));
        AndroidHost.tap(info.findViewById(R.id.rl_head_image));
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(HeadPreviewAndChangeActivity.class.getName(), page.getComponent().getClassName());
        String head = page.getStringExtra(HeadPreviewAndChangeActivity.BUNDLE_KEY_IMAGES);
        assertEquals(Store.str(AndroidHost.backend().store().get("users", "u1003"), "graphicUrl"), head);
        // Only the path of the stored graphicUrl is used; it is fetched again from the backend's
        // own URL.
        try (InputStream in = new URL(AndroidHost.backend().url() + new URL(head).getPath()).openStream()) {
            byte[] signature = new byte[4];
            assertEquals(4, in.read(signature));
            // The first four bytes of the PNG signature, read as ISO-8859-1 so byte 0x89 becomes
            // one character.
            assertEquals("\u0089PNG", new String(signature, "ISO-8859-1"));
        }
    }
}
