/*
 * Checks the news screen's channel tabs and the channel editor it opens. The tabs helper reads the
 * tab titles in order. The test starts the editor itself from the recorded intent, edits the
 * channels, and hands the editor's result back to the news screen by hand, since the shadow only
 * records a started activity. The userChannels rows in the store show whether each edit reached
 * the backend.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** News from the Application home: its channel tabs and editing my channels. */
@RunWith(RobolectricTestRunner.class)
public class InformationChannelsTest {

    private static List<String> tabs(Activity info) {
        TabLayout tabLayout = (TabLayout) info.findViewById(R.id.tab_fragment_information_title);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            out.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return out;
    }

    @Test
    public void editingMyChannelsChangesTheNewsTabs() throws Exception {
        ApplicationActivity app = ApplicationHomeTest.applicationTab("13800000003", "1");
        AndroidHost.tap(app.findViewById(R.id.rl_information));
        final Activity info = AndroidHost.next(5000);
        assertTrue(String.valueOf(info), info instanceof InformationActivity);
        AndroidHost.waitFor(10000, () -> tabs(info).size() > 0);
        // The seeded user's channels give these three tabs in this order.
        assertEquals(Arrays.asList("推荐", "要闻", "技术前沿"), tabs(info));

        AndroidHost.tap(info.findViewById(R.id.rightlayout));
        // The editor is started for a result; the shadow only records the intent, which is
        // launched here and later reused to deliver the result.
        Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
        final ChannelPrivateActivity channels = AndroidHost.launch(ChannelPrivateActivity.class, open);
        final AdapterView<?> mine = (AdapterView<?>) channels.findViewById(R.id.gv_user_channel);
        final AdapterView<?> others = (AdapterView<?>) channels.findViewById(R.id.lv_no_channel);
        AndroidHost.waitFor(10000, () -> others.getAdapter().getCount() > 0);
        // 推荐 and 要闻 are fixed: a click on one is refused
        AndroidHost.tapRow(mine, 1);
        assertEquals(channels.getString(R.string.my_channel_delete), ShadowToast.getTextOfLatestToast());
        // The refused click leaves all three channels in place.
        assertEquals(3, mine.getAdapter().getCount());

        AndroidHost.tapRow(others, 0);   // 行业资讯
        // Adding a channel takes the count from 3 to 4, and removing one brings it back to 3.
        AndroidHost.waitFor(10000, () -> mine.getAdapter().getCount() == 4);
        AndroidHost.tapRow(mine, 2);     // 技术前沿
        AndroidHost.waitFor(10000, () -> mine.getAdapter().getCount() == 3);
        // The store now holds ch3 for u1003 and no longer holds ch2.
        assertNotNull(AndroidHost.backend().store().first("userChannels", "userCode", "u1003", "code", "ch3"));
        assertEquals(null, AndroidHost.backend().store().first("userChannels", "userCode", "u1003", "code", "ch2"));

        // 期刊: the tab lists the periodicals I may add instead
        AndroidHost.tap(channels.findViewById(R.id.rb_periodical));
        AndroidHost.visible(others);
        assertEquals(1, others.getAdapter().getCount());
        assertEquals("导航学报", ((TextView) others.getChildAt(0)
                .findViewById(R.id.textView_classifyName_item_list_activity_classifyEdit)).getText().toString());

        // Going back finishes the editor with RESULT_OK.
        channels.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());
        // The result is delivered to the news screen with the original intent, which makes it
        // reload its tabs.
        shadowOf(info).receiveResult(open, Activity.RESULT_OK, null);
        AndroidHost.waitFor(10000, () -> tabs(info).contains("行业资讯"));
        assertEquals(Arrays.asList("推荐", "要闻", "行业资讯"), tabs(info));
    }
}
