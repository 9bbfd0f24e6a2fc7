/*
 * Shows counts of an enterprise home page's published items and opens the matching list screen
 * when a count is tapped. initPreViewAction reads the entity and user code from the arguments that
 * newInstance sets. loadContentView binds the views. initData registers a change listener with the
 * hosting MyHomePageActivity and fills in the counts. Later updates redraw the counts only when
 * they carry the same enterprise id as the fragment's own data.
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
import com.dravenex.kejibeidou.inter.EnterpriseOfHomePageChangeListener;
import com.dravenex.kejibeidou.ui.application.EnterpriseHomepageActivitionListActivity;
import com.dravenex.kejibeidou.ui.application.MyProjectStoryListActivity;
import com.dravenex.kejibeidou.ui.application.MySharedActivity;
import com.dravenex.kejibeidou.ui.application.PublishStoryActivity;
import com.dravenex.kejibeidou.ui.application.demand.PushedDemandActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.StringUtils;

/**
 * 发布项目页面fg
 */

public class MyHomePagePublishInFragment extends BaseFragment {
    /**
     * Key used for the enterprise id in the intents and bundles sent to the screens opened from
     * onClick.
     */
    public static final String ENTERPRISEOFHOMEPAGEENTITY_CODE = "enterpriseofhomepageentity_code";
    public static final String PAGE_DATA = "page_data";
    /**
     * Used both as an argument key and as an extra key passed on to the opened screens.
     */
    public static final String HOMEPAGE_USERCODE = "homepage_usercode";
    private static final String TAG = MyHomePagePublishInFragment.class.getSimpleName();
    private EnterpriseOfHomePageEntity pageData;
    private String homePageUserCode;
    /**
     * Sent as "select_role" to the shared-list and story-list screens; it is never changed here.
     */
    private int pubRole = 2;
    @BindView(R.id.tv_project_count)
    TextView tvProjectCount;
    @BindView(R.id.tv_paper_count)
    TextView tvPaperCount;
    @BindView(R.id.tv_patent_count)
    TextView tvPatentCount;
    @BindView(R.id.tv_project_story_count)
    TextView tvProjectStoryCount;
    @BindView(R.id.tv_demand_count)
    TextView tvDemandCount;
    @BindView(R.id.tv_activiton_guset_in)
    TextView tvActivitonGusetIn;

    /**
     * The entity is stored as a Serializable and read back in initPreViewAction.
     */
    public static MyHomePagePublishInFragment newInstance(EnterpriseOfHomePageEntity enterpriseOfHomePageEntity, String userCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAGE_DATA, enterpriseOfHomePageEntity);
        bundle.putString(HOMEPAGE_USERCODE, userCode);
        MyHomePagePublishInFragment myHomePagePublishInFragment = new MyHomePagePublishInFragment();
        myHomePagePublishInFragment.setArguments(bundle);
        return myHomePagePublishInFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Arguments must have been set through newInstance; otherwise getArguments() returns null
        // and this line fails.
        pageData = (EnterpriseOfHomePageEntity) getArguments().getSerializable(PAGE_DATA);
        homePageUserCode = getArguments().getString(HOMEPAGE_USERCODE);
        if (null == pageData) {
            // TODO: 空页面
        }
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myhomepage_page, null);
        // Binding happens here, so the count views already exist when initData calls setShowNum.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
        ((MyHomePageActivity) mContext).setOfHomePageChangeListener(changeListener);
        // pageData must be non-null here, because setShowNum reads every count from it.
        setShowNum(pageData);
    }

    private EnterpriseOfHomePageChangeListener changeListener = new EnterpriseOfHomePageChangeListener() {
        @Override
        public void enterpriseOfHomePageChange(EnterpriseOfHomePageEntity pageEntity) {
            // An update applies only when this fragment's enterprise id is non-empty and equals
            // the incoming one. The screen shows all the new counts, while pageData takes only the
            // new story count.
            if (null != pageData && !StringUtils.isEmpty(pageData.getEntpriseId()) && pageData.getEntpriseId().equals(pageEntity.getEntpriseId())) {
                setShowNum(pageEntity);
                pageData.setStoryCount(pageEntity.getStoryCount());
            }
        }
    };

    /**
     * Each label is the caption followed by the count in parentheses; for example, a project count
     * of 3 gives "项目(3)".
     */
    private void setShowNum(EnterpriseOfHomePageEntity entity) {
        tvProjectCount.setText("项目(" + entity.getProjectCount() + ")");
        tvPaperCount.setText("论文(" + entity.getPaperCount() + ")");
        tvPatentCount.setText("专利(" + entity.getPatentCount() + ")");
        tvProjectStoryCount.setText("项目故事(" + entity.getStoryCount() + ")");
        tvDemandCount.setText("需求(" + entity.getRequirementCount() + ")");
        tvActivitonGusetIn.setText("嘉宾活动(" + entity.getActivityCount() + ")");
    }

    /**
     * The base onClick runs first. The project, paper and patent cases open the same screen and
     * differ only in currentType: 1, 2 and 3.
     */
    @OnClick({R.id.tv_project_count, R.id.tv_paper_count, R.id.tv_patent_count,
            R.id.tv_demand_count, R.id.tv_project_story_count, R.id.tv_activiton_guset_in})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_project_count:

                Intent intent = new Intent(mContext, MySharedActivity.class);
                intent.putExtra("select_role", pubRole);
                intent.putExtra("currentType", 1);
                intent.putExtra("is_Homepage_In", true);
                intent.putExtra(HOMEPAGE_USERCODE, homePageUserCode);
                intent.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE, pageData.getEntpriseId());
                intent.putExtra(PublishStoryActivity.HIDE_TAG, true);
                startActivity(intent);

                break;
            case R.id.tv_paper_count:
                Intent itp = new Intent(mContext, MySharedActivity.class);
                itp.putExtra("select_role", pubRole);
                itp.putExtra("currentType", 2);
                itp.putExtra(HOMEPAGE_USERCODE, homePageUserCode);
                itp.putExtra("is_Homepage_In", true);
                itp.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE, pageData.getEntpriseId());
                itp.putExtra(PublishStoryActivity.HIDE_TAG, true);
                startActivity(itp);

                break;
            case R.id.tv_patent_count:
                Intent itpp = new Intent(mContext, MySharedActivity.class);
                itpp.putExtra("select_role", pubRole);
                itpp.putExtra("currentType", 3);
                itpp.putExtra(HOMEPAGE_USERCODE, homePageUserCode);
                itpp.putExtra("is_Homepage_In", true);
                itpp.putExtra(ENTERPRISEOFHOMEPAGEENTITY_CODE, pageData.getEntpriseId());
                itpp.putExtra(PublishStoryActivity.HIDE_TAG, true);
                startActivity(itpp);
                break;
            case R.id.tv_demand_count:
                // The demand screen takes its own extra names: "enterpriseCode", "userCode" and a
                // roleTag of 2.
                Intent demandInent = new Intent(mContext, PushedDemandActivity.class);
                demandInent.putExtra("enterpriseCode", pageData.getEntpriseId());
                demandInent.putExtra("userCode", homePageUserCode);
                demandInent.putExtra("roleTag", 2);
                startActivity(demandInent);
                break;
            case R.id.tv_project_story_count:
                // Uses the base-class startActivity helper with a bundle carrying the same values
                // as the shared-list intents.
                Bundle bundle = new Bundle();
                bundle.putInt("select_role", pubRole);
                bundle.putString(HOMEPAGE_USERCODE, homePageUserCode);
                bundle.putString(ENTERPRISEOFHOMEPAGEENTITY_CODE, pageData.getEntpriseId());
                bundle.putBoolean("is_Homepage_In", true);
                bundle.putBoolean(PublishStoryActivity.HIDE_TAG, true);
                startActivity(MyProjectStoryListActivity.class, bundle);

                break;
            case R.id.tv_activiton_guset_in:
                Intent acgIntent = new Intent(mContext, EnterpriseHomepageActivitionListActivity.class);
                acgIntent.putExtra(EnterpriseHomepageActivitionListActivity.ACTIVITION_LIST_ENTERPRISECODE, pageData.getEntpriseId());
                // The publish range is passed as the string "1", not as an int.
                acgIntent.putExtra(EnterpriseHomepageActivitionListActivity.ACTIVITION_LIST_PUBRANGE, "1");
                acgIntent.putExtra(EnterpriseHomepageActivitionListActivity.USER_CODE, homePageUserCode);

                startActivity(acgIntent);
                break;
        }
    }

    /**
     * No deferred load is needed, because all data comes from the arguments and the change
     * listener.
     */
    @Override
    protected void setMoreAction() {

    }

}
