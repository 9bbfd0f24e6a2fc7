/*
 * Drives the Application tab's search screen under Robolectric. searchScreen signs in through
 * ApplicationHomeTest.applicationTab, taps the search bar and returns the SearchAllActivity it
 * opens, and both tests start from it. One test submits a padded keyword with the IME search
 * action and reads the result rows back through the list adapter. The other submits only blanks
 * and checks that a toast refuses it and that no screen starts.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching everything from the Application tab's search bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllTest {

    /**
     * The sign-in arguments go straight to ApplicationHomeTest.applicationTab, and next waits up
     * to 5000 for the screen the tap starts; the assertion message prints that screen, or "null",
     * when it is the wrong one.
     */
    private static Activity searchScreen() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000002", "1");
        AndroidHost.tap(app.findViewById(R.id.rl_include_search));
        Activity search = AndroidHost.next(5000);
        assertTrue(String.valueOf(search), search instanceof SearchAllActivity);
        return search;
    }

    @Test
    public void aKeywordFindsTheItemsOfEachKind() throws Exception {
        Activity search = searchScreen();
        EditText keyword = (EditText) AndroidHost.visible(search.findViewById(R.id.et_search));
        // The spaces around the keyword exercise trimming: the results screen's own box must show
        // the keyword without them, as the last assertion checks.
        keyword.setText(" 组合导航 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = AndroidHost.next(5000);
        assertTrue(String.valueOf(results), results instanceof SearchAllReturnActivity);
        final ListView list = ((PullToRefreshListView) results.findViewById(R.id.lv_search_all_return)).getRefreshableView();
        // the expert 王五 ("卫星导航与组合导航算法专家") and the paper c3
        AndroidHost.waitFor(10000, () -> list.getAdapter().getCount() > 2);
        // Rows without a title view are skipped, and a titled row without a content view adds the
        // title alone, which is why the expert row reads as just its kind.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called with a null convertView, so every row is inflated fresh and does
            // not depend on what the list has on screen.
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.tv_search_title);
            TextView content = (TextView) row.findViewById(R.id.tv_search_content);
            if (title != null) {
                rows.add(title.getText() + (content == null ? "" : ":" + content.getText()));
            }
        }
        // Order matters: the paper row must come before the expert row, and exactly two titled
        // rows are expected even though the wait asked for more than two adapter items.
        assertEquals(Arrays.asList("论文:复杂环境下的组合导航算法研究", "专家"), rows);
        assertEquals("组合导航", String.valueOf(((EditText) results.findViewById(R.id.et_search)).getText()));
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        Activity search = searchScreen();
        EditText keyword = (EditText) AndroidHost.visible(search.findViewById(R.id.et_search));
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when nothing has been started, so the refusal must
        // happen before any navigation.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
