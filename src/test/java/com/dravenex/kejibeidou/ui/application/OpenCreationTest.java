package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The open innovation screen on the platform: its recommend, specialist and latest tabs and its personal entries. */
@RunWith(RobolectricTestRunner.class)
public class OpenCreationTest {

    @Test
    public void theMostLikedIsRecommendedFirstAndOpensItsDetails() throws Exception {
        // a project liked more than any other (other tests like items too)
        JsonObject liked = AndroidHost.backend().store().get("creations", "c1").deepCopy();
        String code = "c" + AndroidHost.backend().store().newId();
        String name = "最受欢迎的项目 " + code;
        liked.addProperty("code", code);
        liked.addProperty("id", code);
        liked.addProperty("name", name);
        liked.addProperty("likeCount", 1000000);
        AndroidHost.backend().store().insert("creations", liked);
        final OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        final ListView recommended = ((PullToRefreshListView) ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager))
                .getChildAt(0).findViewById(R.id.id_stickynavlayout_innerscrollview)).getRefreshableView();
        AndroidHost.waitFor(8000, () -> { layout(recommended); return texts(recommended).contains(name); });
        int mine = ProjectTest.row(recommended, name);
        assertTrue("the most liked comes before less liked ones", mine < ProjectTest.row(recommended, "城市级高精度定位服务平台"));
        AndroidHost.tapRow(recommended, mine);
        final ProjectDetailsActivity details = (ProjectDetailsActivity) AndroidHost.next(5000);
        assertEquals(code, details.getIntent().getStringExtra("project_detail_code"));

        // the platform's specialist tab lists the checked experts
        ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1, false);
        AndroidHost.waitFor(8000, () -> { layout(open.getWindow().getDecorView()); return texts(open.findViewById(R.id.gv_specialist)).contains("王五"); });
        assertTrue(texts(open.findViewById(R.id.gv_specialist)).contains("王五"));
    }

    @Test
    public void theLastRowOfTheLatestPublishListOpensItsOwnItem() throws Exception {
        OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        // the latest tab's header row opens all the latest publications
        ListView tab = ProjectTest.page(open, 2, "城市级高精度定位服务平台");
        View header = null;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof SelectCommonItemView) {
                header = tab.getChildAt(i);
            }
        }
        AndroidHost.tap(header);
        final Activity latest = AndroidHost.next(5000);
        assertTrue(String.valueOf(latest), latest instanceof LatestPublishActivity);
        final ListView list = ((PullToRefreshListView) latest.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> { layout(list); return texts(list).contains("城市级高精度定位服务平台"); });
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        String title = ((TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.tv_title)).getText().toString();
        AndroidHost.tapRow(list, last);
        Intent opened = org.robolectric.Shadows.shadowOf(latest).getNextStartedActivity();
        String code = AndroidHost.backend().store().first("creations", "name", title).get("code").getAsString();
        String shown = opened.getStringExtra("project_detail_code") != null ? opened.getStringExtra("project_detail_code")
                : opened.getStringExtra("paper_detail_code") != null ? opened.getStringExtra("paper_detail_code")
                : opened.getStringExtra("patent_detail_code");
        assertEquals(code, shown);
    }

    @Test
    public void mineShowsItsFourEntriesWithTheirTitlesAndOpensMyPatents() throws Exception {
        OpenCreationActivity open = ProjectTest.openCreation("13800000002");
        AndroidHost.tap(open.findViewById(R.id.rightlayout));
        Activity mine = AndroidHost.next(5000);
        assertTrue(String.valueOf(mine), mine instanceof MeOfOpenCreationActivity);
        assertEquals("项目合作|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedProject_activity_science_me))).replace("\u203A|", ""));
        assertEquals("论文分享|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_paper_activity_creation_me))).replace("\u203A|", ""));
        assertEquals("专利推广|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedPatent_activity_science_me))).replace("\u203A|", ""));
        assertEquals("项目故事|", texts(AndroidHost.visible(mine.findViewById(R.id.jumpCommonItemView_sharedStory_activity_science_me))).replace("\u203A|", ""));
        AndroidHost.tap(mine.findViewById(R.id.jumpCommonItemView_sharedPatent_activity_science_me));
        Activity patents = AndroidHost.next(5000);
        assertTrue(String.valueOf(patents), patents instanceof MySharedActivity);
        assertEquals(3, patents.getIntent().getIntExtra("currentType", 0));
        assertEquals(2, patents.getIntent().getIntExtra("select_role", 0));
    }
}
