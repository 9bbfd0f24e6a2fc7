/*
 * Hosts the report management screen for one activity as tabs of report lists: a pending-review
 * tab and a passed tab always, plus a not-passed tab when the page type extra is 0. Intent extras
 * are read first, then the layout is bound, and initData builds the titles and fragments from
 * those values, so it depends on both earlier steps. Each fragment reports its total record count
 * through a listener that rewrites its own tab label. The title bar's right button opens the
 * publish screen unless the caller hid it or the activity's state forbids new reports.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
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
import com.dravenex.kejibeidou.ui.application.fragment.ReportManageFragment;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报道管理
 */

public class ReportManageActivity extends BaseWithTitleActivity {

    /**
     * Intent extra key for the page type; callers that omit it get 0 and so get the three-tab
     * layout.
     */
    public static final String PAGE_TYPE = "currentPageType";
    @BindView(R.id.line_9dp)
    View line9dp;

    @BindView(R.id.tabLayout_activity_manage_of_activition)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_activity_manage_of_activition)
    ViewPager viewPager;
    private TabAdapter adapter;
    /**
     * Holds the fragments in tab order; TabAdapter receives this list together with titleList, so
     * both must be filled in the same order.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private int currentPageType;//当前页面类型；为0时额外显示审核不通过页
    private String activityCode="";
    private String whichPage;
    /**
     * When true, the title shows no add icon and clicks on the right title area are ignored.
     */
    private boolean hideAdd=false;
    private String activityState;


    @Override
    protected void initPreViewAction() {
        currentPageType=getIntent().getIntExtra(PAGE_TYPE,0);
        activityCode=getIntent().getStringExtra("activity_code");
        whichPage=getIntent().getStringExtra("whichPage");
        hideAdd=getIntent().getBooleanExtra("hide_add",false);
        activityState=getIntent().getStringExtra("activityState");
        // A missing state is replaced with a placeholder so the equals checks in onClick never run
        // on null, and the placeholder falls through to the publish branch.
        if (StringUtils.isEmpty(activityState)){
            activityState="def";//随便传一个值
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_manage_of_activition);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        line9dp.setVisibility(View.GONE);
        // Only the right-hand icon differs: 0 when adding is hidden, the add drawable otherwise.
        if(hideAdd){
            setTitleContent(R.drawable.back, "报道管理", 0);
        }else{
            setTitleContent(R.drawable.back, "报道管理", R.drawable.add);
        }

        // Titles are added in the same order as the fragments in initFragment, because index i of
        // the title list must label index i of the fragment list.
        titleList.add(getString(R.string.apply_state_wait_check));
        titleList.add(getString(R.string.apply_state_passed));
        if (currentPageType == 0) {
            titleList.add(getString(R.string.apply_state_unpassed));
        }
        initFragment();

    }
    @Override
    protected void setMoreAction() {
    }

    /**
     * 设置fragment相关数据
     */
    private void initFragment() {
        // The first argument 1, 2 or 3 pairs with the pending, passed and not-passed tabs; the
        // page type and activity code are forwarded unchanged to every fragment.
        ReportManageFragment reportCheckingFragment = ReportManageFragment.newInstance(1, currentPageType,activityCode);
        reportCheckingFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // The listener addresses its tab by fixed index, so this fragment must stay at
                // position 0; for example, a total of 5 turns the label into the pending title
                // followed by "(5)".
                tabLayout.getTabAt(0).setText(getString(R.string.apply_state_wait_check) + "(" + totalRecord + ")");
            }
        });
        ReportManageFragment reportCheckedFragment = ReportManageFragment.newInstance(2, currentPageType,activityCode);
        reportCheckedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(1).setText(getString(R.string.apply_state_passed) + "(" + totalRecord + ")");
            }
        });
        fragmentList.add(reportCheckingFragment);
        fragmentList.add(reportCheckedFragment);
        if (currentPageType == 0) {
            ReportManageFragment reportRefusedFragment = ReportManageFragment.newInstance(3, currentPageType,activityCode);
            reportRefusedFragment.setTabCountListener(new TabCountListener() {
                @Override
                public void setTabCount(int totalRecord) {
                    tabLayout.getTabAt(2).setText(getString(R.string.apply_state_unpassed) + "(" + totalRecord + ")");
                }
            });
            fragmentList.add(reportRefusedFragment);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        // With three tabs the offscreen limit is raised to 3 so every page stays alive when
        // swiping; with two tabs the ViewPager default applies.
        if (currentPageType == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
            viewPager.setOffscreenPageLimit(3);
        }
        adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // From here the tabs follow the adapter, so fragment order, title order and the listener
        // indices must all agree.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    @OnClick({R.id.rightlayout})
    public void onClick(View v) {
        // The base class sees every click first; the switch then handles only the right title
        // area.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                if(hideAdd){
                    //右上角添加按钮已隐藏，不处理
                }else{
                    // Only a deleted activity or one that failed review blocks publishing; any
                    // other state, including the "def" placeholder, opens PublishReportActivity
                    // with the activity code and the originating page.
                    if (activityState.equals("已删除")){
                        showShortToast("此活动已删除，无法发布报道");
                    }else if (activityState.equals("审核不通过")){
                        showShortToast("此活动审核不通过，无法发布报道");
                    }else{
                        Intent intent=new Intent(mActivity,PublishReportActivity.class);
                        intent.putExtra("activityCode",activityCode);
                        intent.putExtra("whichPage",whichPage);
                        startActivity(intent);
                    }

                }
                break;
        }
    }
}
