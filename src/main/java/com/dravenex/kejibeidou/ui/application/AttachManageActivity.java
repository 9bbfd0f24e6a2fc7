/*
 * Shows the attachments of one activity in two tabs, one pending review and one passed, using the
 * activity code passed in the launching intent. The base activity's hooks run in order:
 * initPreViewAction reads the code, initViews inflates the layout and binds the views, and
 * initData sets the title and builds the tabs. Each page is an AttachManageFragment. The fragment
 * reports its total record count through a TabCountListener, and the listener rewrites its tab's
 * label to include that count.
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
import com.dravenex.kejibeidou.ui.application.fragment.AttachManageFragment;

import java.util.ArrayList;

/**
 * 添加附件管理界面
 */
public class AttachManageActivity extends BaseWithTitleActivity {

    @BindView(R.id.tabLayout_activity_courseware_manage)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_activity_courseware_manage)
    ViewPager viewPager;

    //ViewPager适配器
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<String> titleList = new ArrayList<String>();

    //本场活动的编码
    private String activityCode;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        // The code may be null if the extra is absent. It is passed unchanged to both fragments.
        activityCode = getIntent().getStringExtra("activityCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_courseware_manage_of_activition);

        // Binding must happen here, before initData, because initFragment uses tabLayout and
        // viewPager.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.activition_manager_courseware_manage), "");

        // Title order must match fragment order (index 0 pending, index 1 passed), because the
        // adapter pairs them by index.
        titleList.add(getString(R.string.apply_state_wait_check));
        titleList.add(getString(R.string.apply_state_passed));
        initFragment();
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragment() {
        // The first argument, 1 here and 2 below, is the only thing that tells the two fragments
        // apart.
        AttachManageFragment fragmentWaitChcek = AttachManageFragment.newInstance(1, activityCode);
        //待审核数量回显接口
        fragmentWaitChcek.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // For example, a totalRecord of 3 makes this tab read as the pending title
                // followed by "(3)". This relies on the pending tab being at index 0.
                tabLayout.getTabAt(0).setText(getString(R.string.apply_state_wait_check) + "(" + totalRecord + ")");
            }
        });

        AttachManageFragment fragmentPassChcek = AttachManageFragment.newInstance(2, activityCode);
        //已通过数量回显接口
        fragmentPassChcek.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(1).setText(getString(R.string.apply_state_passed) + "(" + totalRecord + ")");
            }
        });

        fragmentList.add(fragmentWaitChcek);
        fragmentList.add(fragmentPassChcek);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below rebuilds the tabs from the adapter. The listeners' getTabAt
        // calls therefore act on whatever tabs exist once that has run.
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);

        //给ViewPager设置适配器
        viewPager.setAdapter(tabAdapter);
        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
    }
}
