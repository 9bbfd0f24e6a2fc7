/*
 * Lists one activity's sign-ups in two tabs, awaiting review and passed. Each tab is a
 * SignUpManageFragment created with status 1 or 2 and the activityCode from the intent. The code
 * is read in initPreViewAction, before initData builds the fragments, so both fragments receive
 * it. Each fragment reports its total record count through a TabCountListener, which rewrites that
 * tab's label with the count appended. The back layout finishes the screen.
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
import com.dravenex.kejibeidou.ui.application.fragment.SignUpManageFragment;

import java.util.ArrayList;

/**
 * 报名管理界面
 */
public class SignUpManageActivity extends BaseWithTitleActivity {
    private static String TAG = SignUpManageActivity.class.getSimpleName();
    @BindView(R.id.tab_fragment)
    TabLayout tabFragment;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> mTabTitles = new ArrayList<String>();
    private TabAdapter mTabAdapter;
    /**
     * Read from the "activityCode" extra; it is null if absent and is passed unchanged to both
     * fragments.
     */
    private String activityCode;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        activityCode = getIntent().getStringExtra("activityCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.activition_manager_apply_manage), 0);
        // Replaces the list created at the field declaration, so each initData call starts the
        // titles from empty.
        mTabTitles = new ArrayList<String>();
        mTabTitles.add(getString(R.string.apply_state_wait_check));
        mTabTitles.add(getString(R.string.apply_state_passed));
        initFragments();
    }

    /**
     * The annotation binds no ids; after the superclass handles the click, the back layout case
     * finishes the screen and other ids do nothing here.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        SignUpManageFragment listViewFragment1 = SignUpManageFragment.newInstance(1, activityCode);
        listViewFragment1.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Label is the base title plus the count in brackets, so a total of 5 gives the
                // wait-check title followed by "(5)"; tab 0 must stay the wait-check tab.
                tabFragment.getTabAt(0).setText(getString(R.string.apply_state_wait_check) + "(" + totalRecord + ")");
            }
        });
        SignUpManageFragment listViewFragment2 = SignUpManageFragment.newInstance(2, activityCode);
        listViewFragment2.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragment.getTabAt(1).setText(getString(R.string.apply_state_passed) + "(" + totalRecord + ")");
            }
        });
        mFragments.add(listViewFragment1);
        mFragments.add(listViewFragment2);
        tabFragment.setTabMode(TabLayout.MODE_FIXED);
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(0)));
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(1)));
        // Fragments and titles are added in the same order, so page i shows title i.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragment.setAdapter(mTabAdapter);
        tabFragment.setupWithViewPager(vpFragment);
    }
}
