/*
 * Checks the app grid on the Application tab for enterprise "2". An admin sees an add tile after
 * three fixed tiles, adds an app through it, and stops it again from the manage screen; a member
 * who is not an admin sees only the three. tiles() reads the labels off the live grid, and row()
 * finds an app's row by label in the list used by both EnterpriseAppActivity and
 * EnterpriseAppManageActivity. Changes are confirmed both on the grid of the ApplicationActivity
 * that stays open and in the store's "enterpriseApps" table.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An enterprise's apps on the Application home: adding and stopping one (admins only). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationEnterpriseAppsTest {

    /**
     * Each grid cell is a ViewGroup whose first child is the label. The labels come back in grid
     * order, which the exact-list assertions depend on.
     */
    private static List<String> tiles(ApplicationActivity app) {
        ViewGroup grid = (ViewGroup) app.findViewById(R.id.gridLayout_activity_application);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    /** The row on the screen of the app named name in a single-list screen of apps. */
    private static View row(Activity screen, String name) {
        // Only rows currently laid out as children are searched. Rows not yet loaded or scrolled
        // off give null, which lets waitFor keep polling.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.visible(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.textView_name_activity_enterpriseApp);
            if (label != null && name.contentEquals(label.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anAdminAddsAnAppAndStopsItAgain() throws Exception {
        final ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000001", "2");
        AndroidHost.waitFor(10000, () -> tiles(app).contains("添加应用"));
        // The add tile comes last, at index 3, which is the cell tapped below.
        assertEquals(java.util.Arrays.asList("资讯", "活动", "需求", "添加应用"), tiles(app));

        ViewGroup grid = (ViewGroup) app.findViewById(R.id.gridLayout_activity_application);
        AndroidHost.tap(((ViewGroup) grid.getChildAt(3)).getChildAt(0));
        final Activity add = AndroidHost.next(5000);
        assertTrue(String.valueOf(add), add instanceof EnterpriseAppActivity);
        View open = AndroidHost.waitFor(10000, () -> row(add, "开放创新"));
        AndroidHost.tap(open.findViewById(R.id.button_selected_activity_enterpriseApp));
        AndroidHost.waitFor(10000, () -> tiles(app).contains("开放创新"));
        // The added app is stored with enterpriseCode "2" and appId "2".
        assertNotNull(AndroidHost.backend().store().first("enterpriseApps", "enterpriseCode", "2", "appId", "2"));
        // The row's button text changes once the app is added, and the row is looked up again on
        // each poll.
        AndroidHost.waitFor(10000, () -> "已添加".contentEquals(((TextView) row(add, "开放创新").findViewById(R.id.button_selected_activity_enterpriseApp)).getText()));
        assertEquals("已添加", ((TextView) row(add, "开放创新").findViewById(R.id.button_selected_activity_enterpriseApp)).getText().toString());

        // The right-hand header control leads from the add screen to the manage screen.
        AndroidHost.tap(add.findViewById(R.id.rightlayout));
        final Activity manage = AndroidHost.next(5000);
        assertTrue(String.valueOf(manage), manage instanceof EnterpriseAppManageActivity);
        View stop = AndroidHost.waitFor(10000, () -> row(manage, "开放创新"));
        AndroidHost.tap(stop.findViewById(R.id.button_selected_activity_enterpriseApp));
        // Stopping the app removes its tile from the still-open grid and deletes its store row.
        AndroidHost.waitFor(10000, () -> !tiles(app).contains("开放创新"));
        assertNull(AndroidHost.backend().store().first("enterpriseApps", "enterpriseCode", "2", "appId", "2"));
    }

    @Test
    public void aMemberWhoIsNoAdminGetsNoAddTile() throws Exception {
        final ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000002", "2");
        // A count of 3 could appear before a late add tile does, so the 500 ms pause below comes
        // before the exact list is asserted.
        AndroidHost.waitFor(10000, () -> tiles(app).size() == 3);
        AndroidHost.waitFor(500, () -> false);
        assertEquals(java.util.Arrays.asList("资讯", "活动", "需求"), tiles(app));
    }
}
