/*
 * Lists the products of one parent activity in tabs: pending and passed, plus rejected when the
 * page type is 0. Each tab holds a ProductManageFragment created with index 1, 2 or 3, and each
 * fragment reports its total so its tab title can show a count. A broadcast receiver, registered
 * in initData and unregistered in onDestroy, jumps to the passed tab and reloads it. The title's
 * right button opens the publish screen unless the activity state blocks publishing.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dravenex.kejibeidou.ui.application.fragment.ProductManageFragment;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.ArrayList;

/**
 * 产品管理activity
 */
public class ProductManageActivity extends BaseWithTitleActivity {

    private static String TAG = ProductManageActivity.class.getSimpleName();

    /**
     * A page type of 0 adds the rejected tab and sends whichPage "2" to the publish screen.
     */
    public static final String PAGE_TYPE = "currentPageType";
    @BindView(R.id.vp_fragment) ViewPager vpFragment;
    @BindView(R.id.tab_fragment) TabLayout tabFragment;

    private TabAdapter mTabAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();

    //标识切换回“已发布”并且刷新
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the publish action is handled: it selects index 1, the passed tab, and reloads
            // that fragment's list.
            if (PublishProductOfActivitionActivity.PUBLISH_PRODUCT_OF_MANAGE.equals(action)) {
                vpFragment.setCurrentItem(1);

                productCheckedFragment.getListData(false);
            }
        }
    };

    private int currentPageType;
    private String activityCode = "";
    private boolean hideAdd = false;

 /**
  * Compared in onClick against three states that block publishing.
  */
 private String activityState;



    /**
     * Kept as fields so the receiver can refresh the passed tab. The rejected fragment is only
     * local.
     */
    ProductManageFragment productCheckingFragment, productCheckedFragment;

    @Override
    protected void initPreViewAction() {
        // Defaults to 0 when the extra is missing, which gives three tabs.
        currentPageType = getIntent().getIntExtra(PAGE_TYPE, 0);
        activityCode = getIntent().getStringExtra("activity_code");
        hideAdd = getIntent().getBooleanExtra("hide_add", false);
       activityState=getIntent().getStringExtra("activityState");
        // Replaces a missing state with "def" so the equals calls in onClick never run on null.
        if (StringUtils.isEmpty(activityState)){
            activityState="def";
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // With hide_add true the right icon is 0, so no add button is shown.
        if (hideAdd) {
            setTitleContent(R.drawable.back, "产品管理", 0);
        } else {
            setTitleContent(R.drawable.back, "产品管理", R.drawable.add);
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        IntentFilter filter = new IntentFilter(PublishProductOfActivitionActivity.PUBLISH_PRODUCT_OF_MANAGE);
        registerReceiver(refreshReceiver, filter);

        // Titles must stay in the same order as the fragments: pending, passed, then rejected.
        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.apply_state_wait_check));
        mTabTitles.add(getString(R.string.apply_state_passed));
        if (currentPageType == 0) {
            mTabTitles.add(getString(R.string.apply_state_unpassed));
        }
        initFragments();
    }

    @Override
    @OnClick(R.id.leftlayout)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout://发布信息
                // Each blocked state shows its own toast and does not open the publish screen.
                if (activityState.equals("已结束")) {

                    showShortToast("此活动已结束，无法发布产品");
                }else if(activityState.equals("已删除")){
                    showShortToast("此活动已删除，无法发布产品");
                }else if (activityState.equals("审核不通过")){
                    showShortToast("此活动审核不通过，无法发布产品");
                }else{
                    Intent i;
                // whichPage is "2" for page type 0 and "1" otherwise; activityCode is passed in
                // both cases.
                if (currentPageType == 0) {
                    i = new Intent(mActivity, PublishProductOfActivitionActivity.class);
                    i.putExtra("whichPage", "2");
                    i.putExtra("activityCode", activityCode);
                } else {
                    i = new Intent(mActivity, PublishProductOfActivitionActivity.class);
                    i.putExtra("activityCode", activityCode);
                    i.putExtra("whichPage", "1");
                }
                startActivity(i);

                }
                break;
            default:
                break;


        }
    }

    @Override
    protected void setMoreAction() {
    }

    private void initFragments() {
        // Each listener rewrites the title of its own tab index. For example, a total of 4 on the
        // passed fragment gives "<passed title>(4)".
        productCheckingFragment = ProductManageFragment.newInstance(1, currentPageType, activityCode);
        productCheckingFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragment.getTabAt(0).setText(getString(R.string.apply_state_wait_check) + "(" + totalRecord + ")");
            }
        });

        productCheckedFragment = ProductManageFragment.newInstance(2, currentPageType, activityCode);
        productCheckedFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragment.getTabAt(1).setText(getString(R.string.apply_state_passed) + "(" + totalRecord + ")");
            }
        });
        mFragments.add(productCheckingFragment);
        mFragments.add(productCheckedFragment);
        // The third fragment is added only for page type 0, matching the third title added in
        // initData.
        if (currentPageType == 0) {
            ProductManageFragment productRefusedFragment = ProductManageFragment.newInstance(3, currentPageType, activityCode);
            productRefusedFragment.setTabCountListener(new TabCountListener() {
                @Override
                public void setTabCount(int totalRecord) {
                    tabFragment.getTabAt(2).setText(getString(R.string.apply_state_unpassed) + "(" + totalRecord + ")");
                }
            });
            mFragments.add(productRefusedFragment);
        }

        tabFragment.setTabMode(TabLayout.MODE_FIXED);
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(0)));
        tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(1)));
        if (currentPageType == 0) {
            tabFragment.addTab(tabFragment.newTab().setText(mTabTitles.get(2)));
            // With three pages, a limit of 3 keeps every fragment alive. With two, ViewPager's
            // default limit of 1 already keeps both.
            vpFragment.setOffscreenPageLimit(3);
        }
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragment.setAdapter(mTabAdapter);
        tabFragment.setupWithViewPager(vpFragment);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to balance the registration in initData.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
