/*
 * Hosts a two-tab pager holding an activity list and a special-report list, plus buttons that open
 * the user's own activities and, for some enterprise accounts, a publish screen. initViews
 * inflates and binds the layout, then decides from the current enterprise in mApplication whether
 * the publish button shows. initData adds the two tab titles and then calls initFragments, which
 * reads them by index. Clicks on the back area and the my-activities button arrive at onClick
 * through @OnClick.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.MeOfActivitionActivity;
import com.dravenex.kejibeidou.ui.application.PublishActivitionActivity;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ReportListFragment;

import java.util.ArrayList;

public class ActivitionCenterActivity extends BaseWithTitleActivity {

    private static String TAG = ActivitionCenterActivity.class.getSimpleName();

    @BindView(R.id.imageView_publishActivity_activity_activition)
    ImageView imageViewPublishActivityActivityActivition;
    @BindView(R.id.tab_fragment_activition_title)
    TabLayout tabFragmentActivitionTitle;
    @BindView(R.id.vp_fragment_activition_pager)
    ViewPager viewPager;


    /**
     * Parallel lists: entry i of mFragments is shown under entry i of mTabTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_center);
        ButterKnife.bind(this);

        // Publishing is offered only when the enterprise id is not "1" and isAdmin is true; for
        // example, id "1" with admin rights still hides it. INVISIBLE keeps the button's space in
        // the layout.
        if (mApplication.getEnterprise().getId().equals("1") || !mApplication.getEnterprise().isAdmin()) {
            imageViewPublishActivityActivityActivition.setVisibility(View.INVISIBLE);
        } else {
            imageViewPublishActivityActivityActivition.setVisibility(View.VISIBLE);
            // In the shown branch a click opens PublishActivitionActivity.
            imageViewPublishActivityActivityActivition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PublishActivitionActivity.class);
                }
            });
        }

    }

    @Override
    protected void initData() {
        mTabTitles.add(getString(R.string.activition_list));
        mTabTitles.add(getString(R.string.special_report));
        initFragments();
    }

    /**
     * Ids without a case below, such as the publish button's, get only the base handling from
     * super.onClick.
     */
    @OnClick({R.id.leftlayout, R.id.imageView_myActivity_activity_activition, R.id.imageView_publishActivity_activity_activition})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.imageView_myActivity_activity_activition:
                startActivity(MeOfActivitionActivity.class);
                break;
        }
    }

    @Override
    protected void setMoreAction() {
    }

    private void initFragments() {
        ActivitionListFragment activitionFragment = new ActivitionListFragment();
        ReportListFragment specialReportFragment = new ReportListFragment();
        mFragments.add(activitionFragment);
        mFragments.add(specialReportFragment);

        // MODE_FIXED spreads the two tabs evenly across the strip instead of letting them scroll.
        tabFragmentActivitionTitle.setTabMode(TabLayout.MODE_FIXED);

        tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(0)));
        tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(1)));
        // Two fragments and two titles, so the adapter's pages and labels line up one for one.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        viewPager.setAdapter(mTabAdapter);
        // Keeps tab selection and page swipes in step.
        tabFragmentActivitionTitle.setupWithViewPager(viewPager);
    }

}
