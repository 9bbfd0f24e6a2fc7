/*
 * Shows a details screen with a WebView above a three-tab pager of fragments. initData uses the
 * views bound in initViews, so initViews has to run first. initData sets the title bar and fills
 * the tab titles, then sets up the web view, and ends by calling initFragments. initFragments
 * reads mTabTitles and appends to mFragments, so it can only run after initData has created both
 * lists. The two lists go to TabAdapter together, and the same index in each pairs a page with its
 * label.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationRecommendListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationSpecialistFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationStoryListFragment;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class WebDetailsActivity extends BaseWithTitleActivity {

    @BindView(R.id.tv_web_details_title)
    TextView tvTitle;
    @BindView(R.id.tv_scan_count)
    TextView tvScanCount;
    @BindView(R.id.img_details_publish_header)
    ImageView imgPublishHeader;
    @BindView(R.id.tv_details_public_name)
    TextView tvPublicName;
    @BindView(R.id.wv_details_content)
    WebView wvContent;
    @BindView(R.id.fl_details_label)
    BGAFlowLayout flLabel;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tblWebDetails;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vpWebDetails;

    /**
     * Pages and labels are kept in two parallel lists, so entry i of mFragments is shown under
     * entry i of mTabTitles.
     */
    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    private TabAdapter mTabAdapter;

    @Override
    protected void initViews() {
        // ButterKnife.bind must follow setContentView, because it looks up each field's id in the
        // inflated layout; called earlier it would find none of the views.
        setContentView(R.layout.activity_web_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The title bar gets the back icon and an empty title text.
        setTitleContent(R.drawable.back, "", 0);
        // The lists are created here rather than where they are declared, so any code touching
        // them before initData would hit null.
        mFragments = new ArrayList<Fragment>();
        mTabTitles = new ArrayList<String>();
        mTabTitles.add(getString(R.string.tbl_title_recommand));
        mTabTitles.add(getString(R.string.tbl_title_project_story));
        mTabTitles.add(getString(R.string.tbl_title_comment));

        wvContent.loadUrl("http://www.sina.com.cn/");

        /*让JavaScript可用*/
        wvContent.getSettings().setJavaScriptEnabled(true);

        // Returning true after loading the URL into the same view keeps followed links inside this
        // WebView.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //不允许越界滚动
        wvContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wvContent.loadUrl("http://xinwen.eastday.com/a/160721144719240.html");
        // Called last because it reads the three titles added above by index 0 to 2.
        initFragments();
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        OpenCreationRecommendListFragment recommendListFragment = new OpenCreationRecommendListFragment();
        OpenCreationSpecialistFragment specialistFragment = new OpenCreationSpecialistFragment();
        OpenCreationStoryListFragment storyListFragment = new OpenCreationStoryListFragment();
        mFragments.add(recommendListFragment);
        mFragments.add(specialistFragment);
        mFragments.add(storyListFragment);

        // MODE_FIXED spreads the three tabs evenly across the strip's width instead of letting
        // them scroll.
        tblWebDetails.setTabMode(TabLayout.MODE_FIXED);

        tblWebDetails.addTab(tblWebDetails.newTab().setText(mTabTitles.get(0)));
        tblWebDetails.addTab(tblWebDetails.newTab().setText(mTabTitles.get(1)));
        tblWebDetails.addTab(tblWebDetails.newTab().setText(mTabTitles.get(2)));
        // Both lists hold three entries, so the adapter's pages and titles line up one for one.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpWebDetails.setAdapter(mTabAdapter);
        // Links the tab strip to the pager so that tapping a tab and swiping pages stay in step.
        tblWebDetails.setupWithViewPager(vpWebDetails);
    }

}
