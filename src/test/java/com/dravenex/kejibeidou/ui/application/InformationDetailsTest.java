/*
 * Opens a news item from the news channel list and checks its title, the like toggle and
 * collecting against the backend store. The headline is read from the list row before the tap. The
 * news code is read back from the details intent, so the store lookups match this item.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A news item opened from the news channels: its detail, like and collect. */
@RunWith(RobolectricTestRunner.class)
public class InformationDetailsTest {

    @Test
    public void openANewsItemFromItsChannelThenLikeAndCollectIt() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000003", "1");
        AndroidHost.tap(app.findViewById(R.id.rl_information));
        final Activity info = AndroidHost.next(5000);
        // A one-element array lets the lambda keep the list it finds, since a lambda can only read
        // effectively final locals.
        final ListView[] list = new ListView[1];
        AndroidHost.waitFor(10000, () -> {
            // The list view is looked up on every poll because it may not exist yet when the
            // screen first shows.
            PullToRefreshListView ptr = (PullToRefreshListView) info.findViewById(R.id.lv_report_list);
            list[0] = ptr == null ? null : ptr.getRefreshableView();
            return list[0] != null && list[0].getAdapter().getCount() > 2;
        });
        // Row 1 is rendered on its own to read its headline, and the same position is then tapped.
        View row = list[0].getAdapter().getView(1, null, list[0]);
        String headline = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        AndroidHost.tapRow(list[0], 1);
        Activity details = AndroidHost.next(5000);
        assertTrue(String.valueOf(details), details instanceof InformationDetailsActivity);
        final TextView title = (TextView) details.findViewById(R.id.tv_details_title);
        AndroidHost.waitFor(10000, () -> title.getText().length() > 0);
        assertEquals(headline, title.getText().toString());
        String code = details.getIntent().getStringExtra("news_detail_code");

        Store store = AndroidHost.backend().store();
        TextView likes = (TextView) details.findViewById(R.id.tv_add_like_count);
        AndroidHost.tap(details.findViewById(R.id.iv_add_like));
        AndroidHost.waitFor(10000, () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the like the count reads 1; after the unlike it reads empty text, not 0.
        assertEquals("1", likes.getText().toString());
        assertNotNull(store.first("behaviors", "userCode", "u1003", "relatedCode", code, "optype", "1"));
        AndroidHost.tap(details.findViewById(R.id.iv_add_like));
        AndroidHost.waitFor(10000, () -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", likes.getText().toString());
        assertNull(store.first("behaviors", "userCode", "u1003", "relatedCode", code, "optype", "1"));

        AndroidHost.tap(details.findViewById(R.id.iv_add_collection));
        AndroidHost.waitFor(10000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting is stored as a behavior with relatedType 4 and optype 2.
        assertNotNull(store.first("behaviors", "userCode", "u1003", "relatedCode", code, "relatedType", "4", "optype", "2"));
    }
}
