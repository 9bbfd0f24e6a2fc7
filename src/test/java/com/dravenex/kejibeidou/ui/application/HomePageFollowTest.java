/*
 * Follows an expert from the Application home's expert grid and checks that the signed-in user
 * then appears among the expert's fans. The fan count is parsed from the page text before the
 * follow and compared after it. The new behavior is checked in the backend store. Then the fans
 * list is opened and every row's name is collected.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.FansListActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A user's home page, opened from the experts on the Application home: follow, fans. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFollowTest {

    @Test
    public void followingAnExpertShowsMeInItsFans() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000002", "1");
        final GridView experts = (GridView) app.findViewById(R.id.gv_specialist);
        AndroidHost.waitFor(10000, () -> experts.getAdapter().getCount() > 0);
        AndroidHost.tapRow(experts, 0);
        Activity page = AndroidHost.next(5000);
        assertTrue(String.valueOf(page), page instanceof MyHomePageActivity);
        final TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        final TextView fansCount = (TextView) page.findViewById(R.id.tv_focus_count);
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        // The count text is the fans label, a space and a number; stripping the label leaves for
        // example 3, which should read 4 after the follow.
        int fansBefore = Integer.parseInt(fansCount.getText().toString().replace("粉丝 ", ""));

        AndroidHost.tap(focus);
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));
        assertEquals("粉丝 " + (fansBefore + 1), fansCount.getText().toString());
        // The follow is stored from u1002 to the expert u1003 with relatedType 8 and optype 4.
        assertNotNull(AndroidHost.backend().store().first("behaviors", "userCode", "u1002", "relatedCode", "u1003",
                "relatedType", "8", "optype", "4"));

        AndroidHost.tap(fansCount);
        Activity fans = AndroidHost.next(5000);
        assertTrue(String.valueOf(fans), fans instanceof FansListActivity);
        final ListView list = ((PullToRefreshListView) fans.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.waitFor(10000, () -> list.getAdapter().getCount() > 2);
        List<String> names = new ArrayList<String>();
        // Every adapter position is rendered, header and footer included; null rows and rows
        // without the name view are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row == null ? null : (TextView) row.findViewById(R.id.textView_name_fragment_role_intro);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(names.toString(), names.contains("李四"));
    }
}
