/*
 * Lists activities under three tabs: draft, published and finished. Each tab is backed by an
 * ActivitionManagerFragment created with index 0, 1 or 2. The fragments, tab titles and TabAdapter
 * feed a ViewPager linked to the TabLayout. Each fragment reports a record count through
 * TabCountListener, and the matching tab's label becomes the title plus the count in parentheses.
 * The title bar's right action opens PublishActivitionActivity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionManagerFragment;

import java.util.ArrayList;

public class ActivitionManagerActivity extends BaseWithTitleActivity {

    @BindView(R.id.tab_fragment)
    TabLayout tabFragment;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    private static String TAG = ActivitionManagerActivity.class.getSimpleName();

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.activition_manager), R.drawable.publish);
        // Replaces the field's list with a fresh one before filling it. The three titles must stay
        // in the same order as the fragments in initFragments.
        mTabTitles = new ArrayList<String>();
        mTabTitles.add(getString(R.string.activition_manager_state_draft));
        mTabTitles.add(getString(R.string.activition_manager_state_published));
        mTabTitles.add(getString(R.string.activition_manager_state_over));
        initFragments();
    }

    /**
     * The empty annotation wires no views. Both cases run only when this method is called with the
     * title bar's views.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                startActivity(PublishActivitionActivity.class);
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        //设置三个tab
        ActivitionManagerFragment draftFragment = ActivitionManagerFragment.newInstance(0);
        draftFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Looks up the tab by position when the count arrives. For example, a count of 5
                // gives the draft title followed by "(5)".
                tabFragment.getTabAt(0).setText(getString(R.string.activition_manager_state_draft) + "(" + totalRecord + ")");

            }
        });
        ActivitionManagerFragment publishedFragment = ActivitionManagerFragment.newInstance(1);
        publishedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragment.getTabAt(1).setText(getString(R.string.activition_manager_state_published) + "(" + totalRecord + ")");

            }
        });
        ActivitionManagerFragment overFragment = ActivitionManagerFragment.newInstance(2);
        overFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragment.getTabAt(2).setText(getString(R.string.activition_manager_state_over) + "(" + totalRecord + ")");
            }
        });
        mFragments.add(draftFragment);
        mFragments.add(publishedFragment);
        mFragments.add(overFragment);
        /**
         * 设置ViewPger
         */
        //设置tab模式
        tabFragment.setTabMode(TabLayout.MODE_FIXED);
        //添加tab
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(0)));
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(1)));
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(2)));
        //添加Fragment上去
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        //设置超出多少缓存
        vpFragment.setOffscreenPageLimit(3);
        vpFragment.setAdapter(mTabAdapter);
        // setupWithViewPager rebuilds the tab strip from the pager adapter, replacing the three
        // tabs added above.
        tabFragment.setupWithViewPager(vpFragment);
    }
}
