/*
 * Hosts three MyInvitedFragment pages, created with 1, 2 and 3, under tabs labelled waiting,
 * agreed and declined, inside one TabLayout and ViewPager. Each fragment reports its total through
 * a TabCountListener, which rewrites that tab's text to the base label plus the count. initData
 * fills the titles and then calls initFragments, which builds the pages, the adapter and the link
 * between tabs and pager.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.fragment.MyInvitedFragment;

import java.util.ArrayList;

/**
 * 我是嘉宾
 */

public class MyInvitedActivity extends BaseWithTitleActivity {

    @BindView(R.id.tabLayout_activity_manage_of_activition)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_activity_manage_of_activition)
    ViewPager viewPager;

    /**
     * Page order here has to match both mTabTitles and the tab indices 0, 1 and 2 used by the
     * count listeners.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();

    private TabAdapter mTabAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_manage_of_activition);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我是嘉宾", "");

        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.is_waiting));
        mTabTitles.add(getString(R.string.has_agree));
        mTabTitles.add(getString(R.string.has_disagree));

        initFragments();
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        MyInvitedFragment invitedCheckingFragment = MyInvitedFragment.newInstance(1);
        // Example: a total of 4 sets tab 0 to the waiting label followed by (4). getTabAt assumes
        // a tab already exists at that index when the count arrives.
        invitedCheckingFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(0).setText(getString(R.string.is_waiting) + "(" + totalRecord + ")");
            }
        });
        MyInvitedFragment invitedCheckedFragment = MyInvitedFragment.newInstance(2);
        invitedCheckedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(1).setText(getString(R.string.has_agree) + "(" + totalRecord + ")");
            }
        });
        MyInvitedFragment invitedRefusedFragment = MyInvitedFragment.newInstance(3);
        invitedRefusedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(2).setText(getString(R.string.has_disagree) + "(" + totalRecord + ")");
            }
        });

        mFragments.add(invitedCheckingFragment);
        mFragments.add(invitedCheckedFragment);
        mFragments.add(invitedRefusedFragment);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(2)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        // With three pages, a limit of 3 keeps every page in range of any selected page. All three
        // fragments are therefore created up front, and their counts can fill every tab before
        // that tab is opened.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mTabAdapter);
        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter's
        // page titles. From then on, tab selection and paging stay in step.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager绑定在一起
    }
}
