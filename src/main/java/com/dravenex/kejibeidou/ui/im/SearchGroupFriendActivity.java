/*
 * Shows two tabs, one for adding friends and one for joining groups, each backed by an
 * AddFriendPointsFragment in a ViewPager linked to a TabLayout. initData reads the isGroup extra
 * and builds the tab titles and fragments. setListener then picks the starting tab from isGroup
 * and registers a page listener that runs the selected fragment's extra action. mFragments and
 * mTabTitles are indexed by the same page position.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.im.fragment.AddFriendPointsFragment;

import java.util.ArrayList;

/**
 * 添加好友(别人/群)
 *
 */
public class SearchGroupFriendActivity extends BaseWithTitleActivity {
    private static final String TAG = SearchGroupFriendActivity.class.getSimpleName();

    private Intent intent;
    /**
     * Defaults to false, so without the isGroup extra the friend tab opens first.
     */
    private boolean isGroup = false;
    private ArrayList<String> mTabTitles;
    private ArrayList<Fragment> mFragments;
    private TabAdapter mTabAdapter;

    @BindView(R.id.tl_search_group_friend)
    TabLayout tlSearchGroupFriend;
    @BindView(R.id.vp_search_group_friend)
    ViewPager vpSearchPoint;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_group_friend);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.add), 0);
        intent = getIntent();
        isGroup = intent.getBooleanExtra("isGroup", false);
        mTabTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTabTitles.add("加好友");
        mTabTitles.add("加入群");
        // initFragment reads mTabTitles and adds to mFragments, so both lists must exist and
        // already hold the titles before this call.
        initFragment();

    }

    private void initFragment() {
        AddFriendPointsFragment addFriendFragment = AddFriendPointsFragment.newInstance(1);
        AddFriendPointsFragment addGroupFragment = AddFriendPointsFragment.newInstance(2);

        mFragments.add(addFriendFragment);
        mFragments.add(addGroupFragment);
        //设置TabLayout的模式
        tlSearchGroupFriend.setTabMode(TabLayout.MODE_FIXED);
        //为TabLayout添加tab名称
        tlSearchGroupFriend.addTab(tlSearchGroupFriend.newTab().setText(mTabTitles.get(0)));
        tlSearchGroupFriend.addTab(tlSearchGroupFriend.newTab().setText(mTabTitles.get(1)));
        // The fragment and title lists are passed in the same order, so page 0 pairs the first
        // fragment with the first title and page 1 the second with the second.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        //viewpager加载adapter
        vpSearchPoint.setAdapter(mTabAdapter);
        // This call comes after setAdapter: the TabLayout rebuilds its tabs from the adapter and
        // keeps tab selection and page selection in step.
        tlSearchGroupFriend.setupWithViewPager(vpSearchPoint);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // The listener is set before the starting page is chosen below, so a move to page 1
        // reaches onPageSelected. The choice itself needs isGroup, which initData has already
        // read.
        vpSearchPoint.setOnPageChangeListener(new MyPagerChangeListener());
        if (isGroup) {
            // The tab and the pager are both pointed at the same index: 1 is the group tab and 0
            // the friend tab.
            tlSearchGroupFriend.getTabAt(1).select();
            vpSearchPoint.setCurrentItem(1);
        } else {
            tlSearchGroupFriend.getTabAt(0).select();
            vpSearchPoint.setCurrentItem(0);
        }
    }

    @Override
    protected void setMoreAction() {

    }

    class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The cast requires every entry in mFragments to extend BaseFragment; a plain Fragment
            // would throw ClassCastException here.
            BaseFragment currentFragment = (BaseFragment) mFragments.get(position);
            //执行额外事件
            currentFragment.setFragmentExtraAction();
        }
    }
}
