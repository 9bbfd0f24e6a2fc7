package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyAttentionFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Follows: a user followed on his home page is listed under my follows' persons. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionTest {

    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView t = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_name_fragment_role_intro);
            out.append(t == null ? "" : t.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void aFollowedUserIsInMyFollows() throws Exception {
        String mobile = Me.newUser("吴十");
        MeActivity me = Me.tab(mobile);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MyHomePageActivity.class).putExtra("user_code", "u1003");
        Activity page = AndroidHost.launch(MyHomePageActivity.class, home);
        TextView focus = (TextView) page.findViewById(R.id.tv_focus_state);
        AndroidHost.waitFor(10000, () -> "关注".contentEquals(focus.getText()));
        Me.idle();
        focus.performClick();
        AndroidHost.waitFor(10000, () -> "已关注".contentEquals(focus.getText()));

        Activity mine = Me.open(me, R.id.jumpCommonItemView_attention_activity_me);
        assertTrue(String.valueOf(mine), mine instanceof MyAttentionActivity);
        ViewPager pager = (ViewPager) mine.findViewById(R.id.vp_fragment);
        pager.setCurrentItem(2);
        Me.idle();
        MyAttentionFragment persons = (MyAttentionFragment) ((android.support.v4.app.FragmentActivity) mine)
                .getSupportFragmentManager().getFragments().get(2);
        ListView list = ((PullToRefreshListView) persons.getView().findViewById(R.id.lv_list)).getRefreshableView();
        AndroidHost.waitFor(10000, () -> names(list).contains("王五"));
        assertTrue(names(list), names(list).contains("王五|"));
    }
}
