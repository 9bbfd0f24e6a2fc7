package com.dravenex.kejibeidou.ui.application;

import static com.dravenex.kejibeidou.ui.application.ProjectTest.layout;
import static com.dravenex.kejibeidou.ui.application.ProjectTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The open innovation screen's recommend and specialist tabs on the platform. */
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
        int mine = rowWith(recommended, name);
        assertTrue("the most liked comes before less liked ones", mine < rowWith(recommended, "城市级高精度定位服务平台"));
        recommended.performItemClick(recommended.getAdapter().getView(mine, null, recommended), mine, 0);
        final ProjectDetailsActivity details = (ProjectDetailsActivity) AndroidHost.next(5000);
        assertEquals(code, details.getIntent().getStringExtra("project_detail_code"));

        // the platform's specialist tab lists the checked experts
        ((ViewPager) open.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1, false);
        AndroidHost.waitFor(8000, () -> { layout(open.getWindow().getDecorView()); return texts(open.findViewById(R.id.gv_specialist)).contains("王五"); });
        assertTrue(texts(open.findViewById(R.id.gv_specialist)).contains("王五"));
    }

    /** The first list position (headers counted) whose row shows the text. */
    private static int rowWith(ListView list, String text) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }
}
