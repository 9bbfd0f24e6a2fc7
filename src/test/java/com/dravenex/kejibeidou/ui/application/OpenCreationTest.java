/*
 * Drives the open innovation screen through Robolectric against the in-process backend that
 * AndroidHost exposes, and seeds the store where a test needs its own data. Each test signs in
 * through ProjectTest.openCreation and finds a tab's list inside the ViewPager. It lays that list
 * out so its rows exist as child views, and waits until the expected text appears before tapping.
 * The latestPublish helper opens the full latest list from the latest tab's header row, and kinds
 * reads the type label of each data row. Opened screens are checked by the extras their intents
 * carry or by the text they finally show.
 */
package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The open innovation screen on the platform: its recommend, specialist and latest tabs and its personal entries. */
@RunWith(RobolectricTestRunner.class)
public class OpenCreationTest {

    @Test
    public void theMostLikedIsRecommendedFirstAndOpensItsDetails() throws Exception {
        // a project liked more than any other (other tests like items too)
        JsonObject liked = AndroidHost.backend().store().get("creations", "c1").deepCopy();
        // A fresh id from the store gives the copy its own code and id. The name carries that
        // code, so the row can be found by its text alone.
        String code = "c" + AndroidHost.backend().store().newId();
        String name = "最受欢迎的项目 " + code;
        liked.addProperty("code", code);
        liked.addProperty("id", code);
        liked.addProperty("name", name);
        // One million likes puts the copy above the seeded projects, which the ordering assertion
        // below relies on.
        liked.addProperty("likeCount", 1000000);
        AndroidHost.backend().store().insert("creations", liked);
        final OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        // The recommend tab is the pager's first child; its PullToRefreshListView wraps the real
        // ListView that holds the rows.
        final ListView recommended = ((PullToRefreshListView) ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager))
                .getChildAt(0).findViewById(R.id.id_stickynavlayout_innerscrollview)).getRefreshableView();
        // Laying out on every poll makes the list create row views for rows its adapter has gained
        // since the last poll, because texts reads only existing child views.
        AndroidHost.waitFor(8000, () -> { layout(recommended); return texts(recommended).contains(name); });
        int mine = ProjectTest.row(recommended, name);
        // If the seeded project is not listed, row returns -1 and this comparison fails as well.
        assertTrue("the most liked comes before less liked ones", mine < ProjectTest.row(recommended, "城市级高精度定位服务平台"));
        AndroidHost.tapRow(recommended, mine);
        final ProjectDetailsActivity details = (ProjectDetailsActivity) AndroidHost.next(5000);
        // The details screen is identified only by the code in its intent extra, not by what it
        // goes on to load.
        assertEquals(code, details.getIntent().getStringExtra("project_detail_code"));

        // the platform's specialist tab lists the checked experts
        ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1, false);
        // setCurrentItem without smooth scrolling switches pages at once. The whole window is laid
        // out and read because the specialist grid is not a list that row could search.
        AndroidHost.waitFor(8000, () -> { layout(open.getWindow().getDecorView()); return texts(open.findViewById(R.id.gv_specialist)).contains("王五"); });
        assertTrue(texts(open.findViewById(R.id.gv_specialist)).contains("王五"));
    }

    /** 最新发布's list, once it shows the seeded project. */
    private static ListView latestPublish() throws Exception {
        // Signs in with the same account as the first test, so the latest tab shows the seeded
        // project.
        OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        // the latest tab's header row opens all the latest publications
        ListView tab = ProjectTest.page(open, 2, "城市级高精度定位服务平台");
        // If several children are SelectCommonItemView, the last one found is tapped; the tap
        // needs at least one to exist.
        View header = null;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof SelectCommonItemView) {
                header = tab.getChildAt(i);
            }
        }
        AndroidHost.tap(header);
        final Activity latest = AndroidHost.next(5000);
        // The activity's own string is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(latest), latest instanceof LatestPublishActivity);
        final ListView list = ((PullToRefreshListView) latest.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> { layout(list); return texts(list).contains("城市级高精度定位服务平台"); });
        return list;
    }

    /** The kinds (项目, 论文, 专利) of the list's rows. */
    private static Set<String> kinds(ListView list) {
        Set<String> out = new HashSet<>();
        // Adapter positions between the header count and the count minus footers are data rows.
        // Each is inflated afresh with getView, so rows outside the laid-out area count too.
        // Example: 1 header, 1 footer and a count of 7 give positions 1 to 5.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_type)).getText().toString());
        }
        return out;
    }

    @Test
    public void theLastRowOfTheLatestPublishListOpensItsOwnItem() throws Exception {
        final ListView list = latestPublish();
        Activity latest = (Activity) list.getContext();
        // Example: 11 adapter items with 1 footer make position 9 the last data row.
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        String title = ((TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.tv_title)).getText().toString();
        AndroidHost.tapRow(list, last);
        // The intent is read straight from the shadow instead of waiting for the next activity,
        // because only its extra is compared.
        Intent opened = org.robolectric.Shadows.shadowOf(latest).getNextStartedActivity();
        // The first creation whose name equals the row's title is taken, so the title must single
        // out the tapped item for the codes to agree.
        String code = AndroidHost.backend().store().first("creations", "name", title).get("code").getAsString();
        // The row may be a project, a paper or a patent, so whichever of the three detail extras
        // is set is the one compared.
        String shown = opened.getStringExtra("project_detail_code") != null ? opened.getStringExtra("project_detail_code")
                : opened.getStringExtra("paper_detail_code") != null ? opened.getStringExtra("paper_detail_code")
                : opened.getStringExtra("patent_detail_code");
        assertEquals(code, shown);
    }

    /** 全部类型 → 论文 lists papers only; the seeded paper opens with its author. */
    @Test
    public void theLatestPublishListShowsTheKindPickedAndItsPaperOpens() throws Exception {
        final ListView list = latestPublish();
        // The kind filter opens as a popup window. Robolectric's application shadow returns the
        // latest popup, so the 论文 entry can be tapped inside it.
        AndroidHost.tap(((Activity) list.getContext()).findViewById(R.id.ll_select_head_emcc));
        AndroidHost.tap(AndroidHost.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "论文"));
        // An empty list gives an empty set, which is not equal to the singleton. The wait
        // therefore ends only when there is at least one row and every row is a paper.
        AndroidHost.waitFor(5000, () -> kinds(list).equals(Collections.singleton("论文")));
        assertEquals(Collections.singleton("论文"), kinds(list));
        AndroidHost.tapRow(list, ProjectTest.row(list, "复杂环境下的组合导航算法研究"));
        final PaperDetailsActivity paper = (PaperDetailsActivity) AndroidHost.next(5000);
        final TextView info = (TextView) paper.findViewById(R.id.tv_detail_other_info);
        // The details load after the screen opens, so the info text is polled until it is
        // non-empty.
        AndroidHost.waitFor(5000, () -> info.getText().length() > 0);
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("推荐   王五"));
    }

    @Test
    public void mineShowsItsFourEntriesWithTheirTitlesAndOpensMyPatents() throws Exception {
        OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        AndroidHost.tap(open.findViewById(R.id.rightlayout));
        Activity mine = AndroidHost.next(5000);
        assertTrue(String.valueOf(mine), mine instanceof MeOfOpenCreationActivity);
        // texts gives each TextView's text followed by '|'. Stripping "›|" removes the entry's
        // arrow if it shows one, so "项目合作|›|" becomes "项目合作|".
        assertEquals("项目合作|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedProject_activity_science_me))).replace("\u203A|", ""));
        assertEquals("论文分享|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_paper_activity_creation_me))).replace("\u203A|", ""));
        assertEquals("专利推广|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedPatent_activity_science_me))).replace("\u203A|", ""));
        assertEquals("项目故事|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedStory_activity_science_me))).replace("\u203A|", ""));
        AndroidHost.tap(mine.findViewById(R.id.jumpCommonItemView_sharedPatent_activity_science_me));
        Activity patents = AndroidHost.next(5000);
        assertTrue(String.valueOf(patents), patents instanceof MySharedActivity);
        // Only the intent extras of the opened list are compared, not what the list loads.
        assertEquals(3, patents.getIntent().getIntExtra("currentType", 0));
        assertEquals(2, patents.getIntent().getIntExtra("select_role", 0));
    }
}
