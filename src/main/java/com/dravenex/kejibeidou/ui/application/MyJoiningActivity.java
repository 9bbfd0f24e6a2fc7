/*
 * Shows participation records in three MyJoiningFragment pages, created with 1, 2 and 3 for under
 * review, passed and not passed, linked to a fixed TabLayout through a ViewPager. Each fragment
 * reports its total record count through a TabCountListener, and that listener relabels its tab
 * with the count in parentheses. initData sets the title and tab labels, then initFragments builds
 * the pages, the adapter and the link between tabs and pager.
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
import com.dravenex.kejibeidou.ui.application.fragment.MyJoiningFragment;

import java.util.ArrayList;

/**
 * 我要参与。。。
 */

public class MyJoiningActivity extends BaseWithTitleActivity {
    private static String TAG = ActivityDetailActivity.class.getSimpleName();

    @BindView(R.id.tabLayout_activity_manage_of_activition)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_activity_manage_of_activition)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();

    private TabAdapter mTabAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_manage_of_activition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.my_activition_join), 0);

        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.my_activition_join_state_auditing));
        mTabTitles.add(getString(R.string.my_activition_join_state_passed));
        // The third label is a literal string, and the count listener for tab 2 repeats the same
        // literal so both texts agree.
        mTabTitles.add("未通过");

        initFragments();
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        MyJoiningFragment joinCheckingFragment = MyJoiningFragment.newInstance(1);
        joinCheckingFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Example: a total of 7 makes tab 0 read the under-review label followed by (7).
                // This relies on the tab at index 0 already existing when the count arrives.
                tabLayout.getTabAt(0).setText(getString(R.string.my_activition_join_state_auditing) + "(" + totalRecord + ")");
            }
        });
        MyJoiningFragment joinCheckedFragment = MyJoiningFragment.newInstance(2);
        joinCheckedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // This label comes from apply_state_passed, while the tab's initial title came
                // from my_activition_join_state_passed.
                tabLayout.getTabAt(1).setText(getString(R.string.apply_state_passed) + "(" + totalRecord + ")");
            }
        });
        MyJoiningFragment joinRefusedFragment = MyJoiningFragment.newInstance(3);
        joinRefusedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(2).setText("未通过" + "(" + totalRecord + ")");
            }
        });

        mFragments.add(joinCheckingFragment);
        mFragments.add(joinCheckedFragment);
        mFragments.add(joinRefusedFragment);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(2)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        // With three pages, a limit of 3 keeps every page in range, so all three fragments load at
        // once and each can report its count before its tab is opened.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mTabAdapter);
        // setupWithViewPager removes the tabs added above and recreates them from the adapter's
        // page titles, then keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager绑定在一起
    }
}
