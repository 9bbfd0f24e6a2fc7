/*
 * Drives the follow screens against the backend reached through AndroidHost. One test follows a
 * user from his home page and then finds him on the third tab of MyAttentionActivity. The other
 * opens a followed enterprise from the second tab, unfollows it there, and checks that the backend
 * store no longer holds the follow. Both read rows through names, which builds every adapter row.
 * Both reach a page through tab, which taps a tab and draws frames until the pager has settled on
 * that page.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyAttentionFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Follows: a user followed on his home page is listed under my follows' persons; an enterprise
 * opened from my follows and unfollowed on its home page is no longer followed. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionTest {

    /**
     * Joins the name text of every adapter row, each followed by '|', so rows A and B give "A|B|".
     * A row without that TextView adds just "|". Rows are built by getView with no recycled view,
     * so rows off the screen count too.
     */
    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_name_fragment_role_intro);
            out.append(t == null ? "" : t.getText()).append('|');
        }
        return out.toString();
    }

    /** Taps tab index of my follows (项目, 企业, 个人), waits for its page to slide in and returns its list. */
    private static ListView tab(Activity mine, int index) throws Exception {
        TabLayout tabs = (TabLayout) mine.findViewById(R.id.tab_fragment);
        AndroidHost.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        // the pager slides in the page as the screen's frames are drawn (the host draws none itself)
        ViewPager pager = (ViewPager) mine.findViewById(R.id.vp_fragment);
        View window = mine.getWindow().getDecorView();
        // Off-screen bitmap the size of the decor view; drawing the window into it on each poll is
        // what lets the pager's scroll advance here.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        AndroidHost.waitFor(5000, () -> {
            window.draw(frame);
            // The page has settled when the scroll offset equals its left edge; for example, index
            // 2 on a 1080-pixel-wide pager waits for scrollX 2160.
            return pager.getScrollX() == index * pager.getWidth();
        });
        // Assumes the fragment manager lists the pages in tab order, so the tab index is also the
        // fragment index.
        MyAttentionFragment page = (MyAttentionFragment) ((FragmentActivity) mine)
                .getSupportFragmentManager().getFragments().get(index);
        // Rows live in the inner ListView of the pull-to-refresh wrapper, not in the wrapper
        // itself.
        return ((PullToRefreshListView) page.getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    @Test
    public void aFollowedUserIsInMyFollows() throws Exception {
        String mobile = Me.newUser("吴十");
        MeActivity me = Me.tab(mobile);
        // Opens the home page of stored user u1003 directly instead of navigating to it.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MyHomePageActivity.class).putExtra("user_code", "u1003");
        Activity page = AndroidHost.launch(MyHomePageActivity.class, home);
        TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        // Waits until the button shows 关注 (not followed) before tapping, then waits for it to turn
        // to 已关注 (followed).
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        Me.idle();
        AndroidHost.tap(focus);
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));

        Activity mine = Me.open(me, R.id.jumpCommonItemView_attention_activity_me);
        assertTrue(String.valueOf(mine), mine instanceof MyAttentionActivity);
        ListView list = tab(mine, 2);
        AndroidHost.waitFor(10000, () -> names(list).contains("王五"));
        // The wait only needs a bare contains; the assertion adds the '|' separator, so the match
        // must end where a row ends.
        assertTrue(names(list), names(list).contains("王五|"));
    }

    @Test
    public void anEnterpriseUnfollowedOnItsHomePageIsNoLongerFollowed() throws Exception {
        String mobile = Me.newUser("吴十一");
        Me.behavior(mobile, "2", "7", "4");
        Activity mine = Me.open(Me.tab(mobile), R.id.jumpCommonItemView_attention_activity_me);
        ListView list = tab(mine, 1);
        // The enterprise tab must hold exactly this one row before it is opened.
        AndroidHost.waitFor(10000, () -> names(list).equals("北斗星科技有限公司|"));
        assertEquals("北斗星科技有限公司|", names(list));

        Me.forgetStarted();
        AndroidHost.tapRow(list, 0);
        Activity page = AndroidHost.next(5000);
        assertTrue(String.valueOf(page), page instanceof EnterpriseHomePageActivity);
        TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        // This time the page starts at 已关注, and the tap must turn it back to 关注.
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));
        Me.idle();
        AndroidHost.tap(focus);
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        assertEquals("关注", focus.getText().toString());
        // Counts behaviors rows for this user with relatedType 7 and optype 4, the same values
        // given to Me.behavior above; zero means the unfollow reached the store.
        assertEquals(0, AndroidHost.backend().store().where("behaviors", "userCode", "u" + mobile, "relatedType", "7", "optype", "4").size());
    }
}
