/*
 * Opens enterprise home pages from the Application home. It checks which enterprise each page
 * shows and the follow toggle. One test taps the last data row of the full enterprises list and
 * compares that row's name with the name on the page it opens. The other opens the first
 * enterprise of the home grid, follows and unfollows it, and checks the backend behaviors store
 * after each tap.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An enterprise's home page, opened from the enterprises on the Application home: follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class HomePageEnterpriseTest {

    /** The last row of 全部企业 (a pull-to-refresh list) opens its own enterprise, not the one below it. */
    @Test
    public void theLastEnterpriseOfAllEnterprisesOpensItsPage() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000002", "1");
        AndroidHost.tap(app.findViewById(R.id.rl_enterprise));
        Activity all = AndroidHost.next(5000);
        assertTrue(String.valueOf(all), all instanceof AllEnterpriseActivity);
        final ListView list = ((PullToRefreshListView) all.findViewById(R.id.listView_activity_all_experts)).getRefreshableView();
        AndroidHost.waitFor(10000, () -> list.getAdapter().getCount() > 0);
        // Last data row is count minus one minus the footers; for example 6 entries with one
        // footer give index 4.
        int last = list.getAdapter().getCount() - 1 - list.getFooterViewsCount();
        String shown = ((TextView) list.getAdapter().getView(last, null, list)
                .findViewById(R.id.tv_name_item_list_activity_all_experts)).getText().toString();

        AndroidHost.tapRow(list, last);
        Activity page = AndroidHost.next(5000);
        assertTrue(String.valueOf(page), page instanceof EnterpriseHomePageActivity);
        final TextView name = (TextView) page.findViewById(R.id.tv_name);
        AndroidHost.waitFor(10000, () -> name.getText().length() > 0);
        // The page must name the tapped row's enterprise, not a neighbouring one.
        assertEquals(shown, name.getText().toString());
    }

    @Test
    public void followAnEnterpriseAndStopFollowingIt() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000003", "1");
        final AdapterView<?> enterprises = (AdapterView<?>) app.findViewById(R.id.gv_checkin_enterprise);
        AndroidHost.waitFor(10000, () -> enterprises.getAdapter().getCount() > 0);
        AndroidHost.tapRow(enterprises, 0);
        Activity page = AndroidHost.next(5000);
        assertTrue(String.valueOf(page), page instanceof EnterpriseHomePageActivity);
        final TextView name = (TextView) page.findViewById(R.id.tv_name);
        final TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        AndroidHost.waitFor(10000, () -> name.getText().length() > 0);
        assertEquals("北斗星科技有限公司", name.getText().toString());
        // A fresh user starts out not following, so the button offers to follow.
        assertEquals("关注", focus.getText().toString());

        AndroidHost.tap(focus);
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));
        // The follow is stored as a behavior from u1003 to enterprise code 2 with relatedType 7
        // and optype 4.
        assertNotNull(AndroidHost.backend().store().first("behaviors", "userCode", "u1003", "relatedCode", "2", "relatedType", "7", "optype", "4"));
        // A condition that never holds makes this a 300 ms pause, letting the first tap's handling
        // settle before the second tap.
        AndroidHost.waitFor(300, () -> false);
        AndroidHost.tap(focus);
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        // Unfollowing removes that same behavior row.
        assertNull(AndroidHost.backend().store().first("behaviors", "userCode", "u1003", "relatedCode", "2", "relatedType", "7", "optype", "4"));
    }
}
