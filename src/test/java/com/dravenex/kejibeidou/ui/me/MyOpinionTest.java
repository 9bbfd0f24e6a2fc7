/*
 * Checks feedback on MyOpinionActivity. Saving with the text empty shows a toast asking for
 * content. After text is entered, saving finishes the screen, shows a success toast and leaves a
 * feedbacks row for this user with that text.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty one is refused, a written one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MyOpinionTest {

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        String mobile = Me.newUser("褚四");
        Activity opinion = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_opinion_activity_me);
        assertTrue(String.valueOf(opinion), opinion instanceof MyOpinionActivity);
        Me.idle();
        AndroidHost.tap(opinion.findViewById(R.id.rightlayout));
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) AndroidHost.visible(opinion.findViewById(R.id.editText_feedback_activity_my_opinion))).setText("希望支持离线地图");
        Me.idle();
        AndroidHost.tap(opinion.findViewById(R.id.rightlayout));
        // The success toast is read only after the screen has finished.
        AndroidHost.waitFor(5000, opinion::isFinishing);
        assertEquals("建议反馈成功", ShadowToast.getTextOfLatestToast());
        // Matches on both user and text, so feedback rows from other users do not count.
        assertNotNull(AndroidHost.backend().store().first("feedbacks", "userCode", "u" + mobile, "opinion", "希望支持离线地图"));
    }
}
