/*
 * Builds the activition centre screen: two swipeable tabs (an activition list and a special report
 * list), an icon for publishing and an icon for the user's own activitions. initViews inflates the
 * layout, binds views and decides from the enterprise on mApplication whether publishing is
 * offered. initData then fills the tab titles and calls initFragments, which gives the fragments
 * and titles to one adapter shared by the ViewPager and the TabLayout.
 */
package com.dravenex.kejibeidou.ui.application;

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
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ReportListFragment;

import java.util.ArrayList;

public class ActivitionCenterActivity extends BaseWithTitleActivity {

	private static String TAG = ActivitionCenterActivity.class.getSimpleName();
	@BindView(R.id.tab_fragment_activition_title)
	TabLayout tabFragmentActivitionTitle;
	@BindView(R.id.vp_fragment_activition_pager)
	ViewPager viewPager;
	/**
	 * Fragments and tab titles are matched by index, so both lists must be filled in the same
	 * order: index 0 is the activition list and index 1 the special report.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private ArrayList<String> mTabTitles = new ArrayList<>();
	private TabAdapter mTabAdapter;
	@BindView(R.id.imageView_publishActivity_activity_activition)
	ImageView imageViewPublishActivityActivityActivition;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_activition_center);
		ButterKnife.bind(this);
		// The publish icon is hidden when the enterprise id equals the string "1" or the
		// enterprise is not an admin. INVISIBLE keeps its space in the layout, so nothing shifts.
		if(mApplication.getEnterprise().getId().equals("1") || ! mApplication.getEnterprise().isAdmin()){
			imageViewPublishActivityActivityActivition.setVisibility(View.INVISIBLE);
		}
		else{
			imageViewPublishActivityActivityActivition.setVisibility(View.VISIBLE);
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
		// initFragments reads the titles added just above and the views bound in initViews, so it
		// has to run after both.
		initFragments();
	}

	@Override
	protected void setMoreAction() {

	}

	@OnClick({R.id.leftlayout, R.id.rightlayout, R.id.imageView_myActivity_activity_activition})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// rightlayout is listed in @OnClick but has no case here, so it gets only the handling in
		// super.onClick.
		switch (v.getId()) {
			case R.id.leftlayout:
				finish();
				break;
			case R.id.imageView_myActivity_activity_activition://点击跳转到我的活动
				startActivity(MeOfActivitionActivity.class);
				break;
		}
	}

	private void initFragments(){
		ActivitionListFragment activitionListFragment = new ActivitionListFragment();
		ReportListFragment reportListFragment = new ReportListFragment();
		mFragments.add(activitionListFragment);
		mFragments.add(reportListFragment);
		tabFragmentActivitionTitle.setTabMode(TabLayout.MODE_FIXED);
		tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(0)));
		tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(1)));
		mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
		// setupWithViewPager on the next line rebuilds the tabs from this adapter and keeps tab
		// selection and page swipes in step.
		viewPager.setAdapter(mTabAdapter);
		//将TabLayout和ViewPager关联起来
		tabFragmentActivitionTitle.setupWithViewPager(viewPager);
	}
}
