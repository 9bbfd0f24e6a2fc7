/*
 * Shows what the user follows in three fixed tabs, each a MyAttentionFragment created with its own
 * type code. initData fills titleList and then calls initFragments, which reads the titles by
 * index, so the titles must exist first.
 */
package com.dravenex.kejibeidou.ui.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyAttentionFragment;

import java.util.ArrayList;

/**
 * 我关注的页面
 *
 */
public class MyAttentionActivity extends BaseWithTitleActivity {

    @BindView(R.id.tab_fragment)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;

    private TabAdapter adapter;

    /**
     * Index-aligned with titleList: the fragment at position i sits under title i.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的关注", "");
        titleList = new ArrayList<>();
        titleList.add("项目");
        titleList.add("企业");
        titleList.add("个人");
        initFragments();
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    private void getDataFromServer() {
    }

    private void initFragments() {
        // 模板类型：1 项目，7 企业，8 个人
        MyAttentionFragment projectFragment = MyAttentionFragment.newInstance(1);
        MyAttentionFragment enterpriseFragment = MyAttentionFragment.newInstance(7);
        MyAttentionFragment personFragment = MyAttentionFragment.newInstance(8);
        fragmentList.add(projectFragment);
        fragmentList.add(enterpriseFragment);
        fragmentList.add(personFragment);
        // MODE_FIXED spreads the three tabs across the width rather than letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
        adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit of 3 with only three pages keeps every fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, replacing the
        // three tabs added by hand above.
        tabLayout.setupWithViewPager(viewPager);
    }

}
