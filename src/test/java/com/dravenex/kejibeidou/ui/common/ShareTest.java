/*
 * Checks the share screen for a user's home page. setUp builds a ShareEntity of the user type and
 * launches ShareOutActivity with it. Every tap goes through click, which runs the looper first,
 * and shareTo then reads OnekeyShare.getLastShared, the parameter map of the latest share. One
 * test checks that each outside platform gets the link in its own field; the other checks that
 * sharing into the app starts the chat picker with the entity and that cancel finishes the screen.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ShareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Sharing a user's home page out (ShareSDK) and into the app, as MyHomePageActivity sends it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Launched fresh in setUp for each test.
     */
    private Activity share;
    private ShareEntity entity;

    @Before
    public void setUp() {
        AndroidHost.backend();
        entity = new ShareEntity();
        entity.url = "http://www.service.example/mShare/appPersonPage.html?code=u1002";
        entity.shareId = "u1002";
        entity.shareTitle = "李四";
        entity.shareContent = "暂无个人简介";
        // The entity carries the enum's ordinal, not the enum itself.
        entity.type = ShareEntity.TYPE.SHARE_USER.ordinal();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareOutActivity.class);
        intent.putExtra(ShareOutActivity.SHARE_DATA, entity);
        share = AndroidHost.launch(ShareOutActivity.class, intent);
    }

    /** Lets ButterKnife's click guard (static, shared by all screens) open again before the next test. */
    @After
    public void tearDown() throws Exception {
        AndroidHost.waitFor(0, () -> false);
    }

    /** A click, after the looper has run (ButterKnife ignores a click until the one before it is done). */
    private void click(int id) throws Exception {
        AndroidHost.waitFor(0, () -> false);
        AndroidHost.tap(share.findViewById(id));
    }

    private Map<String, Object> shareTo(int id) throws Exception {
        click(id);
        // The map is read right after the tap, so each call sees the share made by that tap.
        return OnekeyShare.getLastShared();
    }

    @Test
    public void eachPlatformGetsTheLinkItsOwnWay() throws Exception {
        Map<String, Object> wechat = shareTo(R.id.share_weixin);
        assertEquals("Wechat", wechat.get("platform"));
        assertEquals(entity.url, wechat.get("url"));
        assertEquals("李四", wechat.get("title"));
        assertEquals(false, wechat.get("silent"));
        // The image is a fixed logo URL taken from resources, not from the entity.
        assertEquals(share.getString(R.string.share_logo_url), wechat.get("imageUrl"));

        Map<String, Object> qq = shareTo(R.id.share_qq);
        // This platform takes the link as titleUrl and gets no url key at all.
        assertEquals(entity.url, qq.get("titleUrl"));
        assertFalse(qq.containsKey("url"));

        Map<String, Object> weibo = shareTo(R.id.share_weibo);
        // Here the title, an account suffix and the link are joined into the text, and no separate
        // title is sent.
        assertEquals("李四(分享自@示例账号)" + entity.url, weibo.get("text"));
        assertFalse(weibo.containsKey("title"));
    }

    @Test
    public void shareIntoTheAppOpensTheChatPicker() throws Exception {
        click(R.id.share_beidou);
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(CurrentAndAddressActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing extra fails the check for 1.
        assertEquals(1, next.getIntExtra(CurrentAndAddressActivity.INTENT_ACTION, 0));
        assertEquals("u1002", ((ShareEntity) next.getSerializableExtra("share")).shareId);
        // Cancel finishes the share screen even after the picker has been started.
        click(R.id.btn_cancel);
        assertTrue(share.isFinishing());
    }
}
