package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An enterprise's home page, opened from the enterprises on the Application home: follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class HomePageEnterpriseTest {

    @Test
    public void followAnEnterpriseAndStopFollowingIt() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000003", "1");
        final AdapterView<?> enterprises = (AdapterView<?>) app.findViewById(R.id.gv_checkin_enterprise);
        AndroidHost.waitFor(10000, () -> enterprises.getAdapter().getCount() > 0);
        enterprises.performItemClick(null, 0, 0);
        Activity page = AndroidHost.next(5000);
        assertTrue(String.valueOf(page), page instanceof EnterpriseHomePageActivity);
        final TextView name = (TextView) page.findViewById(R.id.tv_name);
        final TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        AndroidHost.waitFor(10000, () -> name.getText().length() > 0);
        assertEquals("北斗星科技有限公司", name.getText().toString());
        assertEquals("关注", focus.getText().toString());

        focus.performClick();
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));
        assertNotNull(AndroidHost.backend().store().first("behaviors", "userCode", "u1003", "relatedCode", "2", "relatedType", "7", "optype", "4"));
        AndroidHost.waitFor(300, () -> false);
        focus.performClick();
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        assertNull(AndroidHost.backend().store().first("behaviors", "userCode", "u1003", "relatedCode", "2", "relatedType", "7", "optype", "4"));
    }
}
