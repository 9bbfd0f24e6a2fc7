/*
 * Shows an enterprise homepage's counts of published news, projects, papers, patents, demands and
 * guest activities, and opens the matching list screen when one is tapped. newInstance packs the
 * homepage entity and company code into the arguments Bundle, and initPreViewAction unpacks them
 * into pageData and companyCode. initData writes the counts into the bound TextViews. onClick
 * builds one Intent per tapped view, passing companyCode and pageData's code as the publishing
 * range.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.EnterpriseOfHomePageEntity;
import com.dravenex.kejibeidou.ui.application.CompanyPublishNewsListActivity;
import com.dravenex.kejibeidou.ui.application.EnterpriseHomepageActivitionListActivity;
import com.dravenex.kejibeidou.ui.application.MySharedActivity;
import com.dravenex.kejibeidou.ui.application.PublishStoryActivity;
import com.dravenex.kejibeidou.ui.application.demand.PushedDemandActivity;

/**
 * 企业个人主页所有内部的发布列表Fragment
 */

public class EnterprisePagePublishInFragment extends BaseFragment {
    private static final String TAG = EnterprisePagePublishInFragment.class.getSimpleName();

    private String homePageUserCode ;
    /**
     * Sent as "select_role" for projects, papers and patents; nothing shown here changes it from
     * 1.
     */
    private int pubRole = 1;
    /**
     * Starts empty but is replaced in initPreViewAction by whatever COMPANY_CODE holds in the
     * arguments.
     */
    private String  companyCode="";
    /**
     * Filled from the arguments in initPreViewAction; every count and every click target except
     * the company code reads from it.
     */
    private EnterpriseOfHomePageEntity pageData;
    public static final String PAGE_DATA = "page_data";
    public static final String COMPANY_CODE = "company_code";
    /**
     * Extra key under which companyCode reaches MySharedActivity for projects, papers and patents.
     */
    public static final String ENTERPRISEOFHOMEPAGEENTITY_CODE = "enterpriseofhomepageentity_code";
    @BindView(R.id.tv_news_count)
    TextView  tvNewsCount;
    @BindView(R.id.tv_project_count)
    TextView  tvProjectCount;
    @BindView(R.id.tv_paper_count)
    TextView  tvPaperCount;
    @BindView(R.id.tv_patent_count)
    TextView  tvPatentCount;
    @BindView(R.id.tv_demand_count)
    TextView  tvDemandCount;
    @BindView(R.id.tv_activiton_count)
    TextView  tvActivitonCount;

    /**
     * The entity travels as a Serializable and the code as a String under PAGE_DATA and
     * COMPANY_CODE, so the fragment can read them back after being recreated from its arguments.
     */
    public static EnterprisePagePublishInFragment newInstance(EnterpriseOfHomePageEntity enterpriseOfHomePageEntity, String companyCode) {
        Bundle bundle = new Bundle();

        bundle.putSerializable(PAGE_DATA, enterpriseOfHomePageEntity);
        bundle.putString(COMPANY_CODE,companyCode);
        EnterprisePagePublishInFragment myHomePagePublishInFragment = new EnterprisePagePublishInFragment();
        myHomePagePublishInFragment.setArguments(bundle);
        return myHomePagePublishInFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the Intents in onClick can be built against the host activity.
        this.mContext =activity;
    }

    @Override
    protected void initPreViewAction() {
        // Assumes the fragment was made through newInstance; otherwise getArguments() has no
        // Bundle to read.
        pageData = (EnterpriseOfHomePageEntity) getArguments().getSerializable(PAGE_DATA);
        companyCode = getArguments().getString(COMPANY_CODE);
        if (null==pageData){
        }else {

        }
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters are not resolved against container;
        // ButterKnife then fills the @BindView fields from this root.
        View rootView = inflater.inflate(R.layout.fragment_enterp_homepage_page, null);
        ButterKnife.bind(this ,rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {
        // Needs pageData non-null, as set in initPreViewAction; a news count of 5, for example,
        // shows as "资讯(5)".
        tvNewsCount.setText("资讯("+pageData.getNewsCount()+")");
        tvProjectCount.setText("项目("+pageData.getProjectCount()+")");
        tvPaperCount.setText("论文("+pageData.getPaperCount()+")");
        tvPatentCount.setText("专利("+pageData.getPatentCount()+")");
        tvDemandCount.setText("需求("+pageData.getRequirementCount()+")");
        tvActivitonCount.setText("嘉宾活动("+pageData.getActivityCount()+")");
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * ButterKnife routes taps on these six views here, so a new tappable count needs its id added
     * both to this list and to the switch.
     */
    @OnClick({R.id.tv_news_count, R.id.tv_project_count, R.id.tv_paper_count, R.id.tv_patent_count,R.id.tv_activiton_count,R.id.tv_demand_count})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_news_count://资讯
                Intent intent_news = new Intent( mContext, CompanyPublishNewsListActivity.class);
                intent_news.putExtra(CompanyPublishNewsListActivity.NEWSLIST_ENTERPRISECODE,companyCode);
                // pageData's code goes in as the publishing range, beside the enterprise code, so
                // the list is scoped to this homepage.
                intent_news.putExtra(CompanyPublishNewsListActivity.NEWSLIST_PUBRANGE,pageData.getCode());
                startActivity(intent_news);
                break;
            case R.id.tv_project_count:
                Intent intent_project = new Intent(mContext, MySharedActivity.class);
                // Projects, papers and patents all open MySharedActivity with the same extras;
                // only currentType (1, 2 or 3) picks which list it shows.
                intent_project.putExtra("select_role", pubRole);
                //定义currentType 为1时，跳转的是我的项目页
                intent_project.putExtra("currentType", 1);
                intent_project.putExtra("is_Homepage_In",true);
                intent_project.putExtra("pub_range",pageData.getCode());
                // Passed as the literal "0" rather than a user code, together with the enterprise
                // code under ENTERPRISEOFHOMEPAGEENTITY_CODE.
                intent_project.putExtra("homepage_usercode","0");
                intent_project.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE,companyCode);
                // Passed as true in the project, paper and patent cases.
                intent_project.putExtra(PublishStoryActivity.HIDE_TAG,true);
                startActivity(intent_project);
                break;
            case R.id.tv_paper_count://论文
                Intent intent_paper = new Intent(mContext, MySharedActivity.class);
                intent_paper.putExtra("select_role", pubRole);
                intent_paper.putExtra("is_Homepage_In",true);
                //定义currentType 为2时，跳转的是我的论文页
                intent_paper.putExtra("currentType", 2);
                intent_paper.putExtra("pub_range",pageData.getCode());
                intent_paper.putExtra("homepage_usercode","0");
                intent_paper.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE,companyCode);
                intent_paper.putExtra(PublishStoryActivity.HIDE_TAG,true);
                startActivity(intent_paper);
                break;
            case R.id.tv_patent_count://专利
                Intent intent_patent = new Intent(mContext, MySharedActivity.class);
                intent_patent.putExtra("is_Homepage_In",true);
                intent_patent.putExtra("select_role", pubRole);
                //定义currentType 为3时，跳转的是我的专利页
                intent_patent.putExtra("currentType", 3);
                intent_patent.putExtra("pub_range",pageData.getCode());
                intent_patent.putExtra("homepage_usercode","0");
                intent_patent.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE,companyCode);
                intent_patent.putExtra(PublishStoryActivity.HIDE_TAG,true);
                startActivity(intent_patent);
                break;
            case R.id.tv_activiton_count://嘉宾活动
                Intent intent_activity = new Intent(mContext, EnterpriseHomepageActivitionListActivity.class);
                intent_activity.putExtra(EnterpriseHomepageActivitionListActivity.ACTIVITION_LIST_ENTERPRISECODE,companyCode);
                intent_activity.putExtra(EnterpriseHomepageActivitionListActivity.ACTIVITION_LIST_PUBRANGE,pageData.getCode());
                startActivity(intent_activity);
                break;
            case R.id.tv_demand_count://需求
                Intent intent_demand = new Intent(mContext, PushedDemandActivity.class);
                // The demand screen uses its own plain keys, "roleTag", "enterpriseCode" and
                // "range", rather than constants, so they must match what PushedDemandActivity
                // reads.
                intent_demand.putExtra("roleTag",1);
                intent_demand.putExtra("enterpriseCode",companyCode);
                intent_demand.putExtra("range",pageData.getCode());
                startActivity(intent_demand);
                break;
        }
    }
}
