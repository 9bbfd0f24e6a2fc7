/*
 * Follows the path from the Application home to the full experts list and then to a search by
 * name, checking row counts against the seeded experts. Both lists are pull-to-refresh lists whose
 * adapters count header and footer views too. So each expected count is the number of data rows
 * plus those views.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All experts, from the Application home, and searching them by name. */
@RunWith(RobolectricTestRunner.class)
public class ExpertSearchTest {

    @Test
    public void theExpertsListAndASearchByName() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000001", "1");
        AndroidHost.tap(app.findViewById(R.id.rl_specialist));
        final Activity all = AndroidHost.next(5000);
        assertTrue(String.valueOf(all), all instanceof AllExpertsActivity);
        final ListView experts = ((PullToRefreshListView) all.findViewById(R.id.listView_activity_all_experts)).getRefreshableView();
        // The count is compared above 2, not 0, since the header and footer views are counted as
        // well.
        AndroidHost.waitFor(10000, () -> experts.getAdapter().getCount() > 2);
        // 5 seeded experts plus the header and footer views; with one of each the adapter holds 7.
        assertEquals(5 + experts.getHeaderViewsCount() + experts.getFooterViewsCount(), experts.getAdapter().getCount());

        AndroidHost.tap(all.findViewById(R.id.rightlayout));
        Activity search = AndroidHost.next(5000);
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        EditText keyword = (EditText) AndroidHost.visible(search.findViewById(R.id.et_search));
        keyword.setText("孙");
        // Firing the search IME action submits the keyword as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AndroidHost.next(5000);
        assertTrue(String.valueOf(result), result instanceof SearchExpertsResultActivity);
        final ListView found = ((PullToRefreshListView) result.findViewById(R.id.ptlv_search_listview)).getRefreshableView();
        AndroidHost.waitFor(10000, () -> found.getAdapter().getCount() > 2);
        // Exactly one expert matches the keyword.
        assertEquals(1 + found.getHeaderViewsCount() + found.getFooterViewsCount(), found.getAdapter().getCount());
        // The first data row comes after the header views, so its position equals the header
        // count.
        TextView name = (TextView) found.getAdapter().getView(found.getHeaderViewsCount(), null, found)
                .findViewById(R.id.tv_name_item_list_activity_all_experts);
        assertEquals("孙七", name.getText().toString());
    }
}
