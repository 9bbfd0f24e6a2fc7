/*
 * Covers two record screens opened from the Me tab. A career inserted into the backend store is
 * listed on MyCareerActivity with its company and time span. A long press and the first dialog
 * item then remove it from both the list and the store. A collected news item is found among the
 * titles on the first fragment of MyCollectionActivity.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.me.fragment.MyNewsFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My career and my collections: what the server holds for the user is listed; a career deleted by a long press goes. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    /**
     * Same row reader as the other tests, but it takes the TextView id, so one helper serves the
     * company, time and title columns.
     */
    private static String texts(ListView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
            out.append(t == null ? "" : t.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void aCareerIsListedAndDeletedByALongPress() throws Exception {
        String mobile = Me.newUser("冯二");
        Store store = AndroidHost.backend().store();
        JsonObject career = new JsonObject();
        // The career is written straight into the store under the user's key before the screen
        // opens, so the listed row must come from the server.
        career.addProperty("userCode", "u" + mobile);
        career.addProperty("company", "北斗星科技有限公司");
        career.addProperty("inTime", "2018");
        career.addProperty("quitTime", "至今");
        store.insert("careers", career);
        Activity mine = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_career_activity_me);
        assertTrue(String.valueOf(mine), mine instanceof MyCareerActivity);
        ListView list = (ListView) mine.findViewById(R.id.lv_my_records);
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 1);
        assertEquals("北斗星科技有限公司|", texts(list, R.id.tv_my_record_first_line));
        // The time column joins inTime and quitTime with '-', as in "2018-至今".
        assertEquals("2018-至今|", texts(list, R.id.tv_my_record_time));

        Me.pressRow(list, 0);
        // The long press opens an alert dialog; its first item is tapped, and the test expects
        // that item to delete the row.
        AndroidHost.tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        AndroidHost.waitFor(5000, () -> list.getAdapter().getCount() == 0);
        // The deletion must reach the store, not just the adapter.
        assertEquals(0, store.where("careers", "userCode", "u" + mobile).size());
    }

    @Test
    public void aCollectedNewsIsInMyCollections() throws Exception {
        String mobile = Me.newUser("陈三");
        Me.behavior(mobile, "n1", "4", "2");
        Activity mine = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_collection_activity_me);
        assertTrue(String.valueOf(mine), mine instanceof MyCollectionActivity);
        Me.idle();
        // Fragment 0 of the collections screen is expected to be the news page.
        MyNewsFragment news = (MyNewsFragment) ((FragmentActivity) mine).getSupportFragmentManager().getFragments().get(0);
        ListView list = ((PullToRefreshListView) news.getView().findViewById(R.id.lv_list)).getRefreshableView();
        AndroidHost.waitFor(5000, () -> texts(list, R.id.tv_title).contains("北斗三号全球卫星导航系统正式开通"));
        // Asserts with the trailing '|', so the title must end where a row ends.
        assertTrue(texts(list, R.id.tv_title).contains("北斗三号全球卫星导航系统正式开通|"));
    }
}
