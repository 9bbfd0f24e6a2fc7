/*
 * Seeds a project whose name carries a unique word, searches for that word in the open-innovation
 * search and opens the match. The search screen is launched directly with its history key and
 * scope extras. The result list is laid out on each poll so its row texts can be read. The
 * matching row index from ProjectTest.row is tapped, and the details are checked by project code
 * and by title.
 */
package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching open innovation, from the search that the latest-publish list opens. */
@RunWith(RobolectricTestRunner.class)
public class OpenCreationSearchTest {

    @Test
    public void aSearchFindsAProjectByItsNameAndOpensIt() throws Exception {
        ProjectTest.signIn("13800000002", "1");
        // nanoTime makes the word unique, so the search can match only this run's project.
        String word = "星基增强" + System.nanoTime();
        JsonObject p = new JsonObject();
        p.addProperty("code", "c" + System.nanoTime());
        p.addProperty("typeCode", 1);
        p.addProperty("name", word + "示范工程");
        p.addProperty("userCode", "u1001");
        p.addProperty("enterpriseCode", "1");
        AndroidHost.backend().store().insert("creations", p);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("searchKey", "openinnovation_search_history").putExtra("scope", false);
        Activity search = AndroidHost.launch(SearchActivity.class, intent);
        EditText et = (EditText) AndroidHost.visible(search.findViewById(R.id.et_search));
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchOpenInnovationResultActivity result = (SearchOpenInnovationResultActivity) AndroidHost.next(5000);
        final ListView list = ((PullToRefreshListView) result.findViewById(R.id.lv_search_list)).getRefreshableView();
        // Layout is forced on each poll so the list creates its row views before their texts are
        // read.
        AndroidHost.waitFor(5000, () -> { layout(list); return texts(list).contains(word + "示范工程"); });
        int at = ProjectTest.row(list, word);
        // A negative index from row is taken as no matching row.
        assertTrue(at >= 0);
        AndroidHost.tapRow(list, at);
        final ProjectDetailsActivity details = (ProjectDetailsActivity) AndroidHost.next(5000);
        // The tapped row must open the seeded project's code.
        assertEquals(p.get("code").getAsString(), details.getIntent().getStringExtra("project_detail_code"));
        AndroidHost.waitFor(5000, () -> (word + "示范工程").equals(((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));
        assertEquals(word + "示范工程", ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
    }
}
