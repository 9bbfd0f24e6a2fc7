/*
 * Shows search results for the keyword from the launching intent as swipeable tabs, each backed by
 * the same list fragment set to a different display type. initData reads the keyword and the scope
 * flag from the extras and puts the keyword back in the search box. It then builds the fragments
 * and tab titles in matching order and hands both to a TabAdapter on the ViewPager. Every fragment
 * writes to the one shared count TextView, and selecting a page asks that fragment to run its
 * extra action. Tapping the search box or cancel closes the screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.fragment.SearchOpenInnovationResultListViewFragment;

import java.util.ArrayList;

/**
 * 外部创新展开搜索结果界面
 */
public class SearchOpenInnovationResultActivity extends BaseWithTitleActivity {
    /**
     * Extras key for the boolean scope flag; when the extra is absent, initData treats scope as
     * true, so the story tab is shown.
     */
    public static final String SCOPE = "scope";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout idStickynavlayoutIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    private TabAdapter mTabAdapter;
    /**
     * Fragments and titles are parallel lists: entry i of one must match entry i of the other,
     * since both go to TabAdapter and the page listener indexes mFragments by page position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> mTabTitles = new ArrayList<String>();
    private String keywords;
    private boolean scope;//外部创新展开搜索的范围（外部创新还是外部创新Story）

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_open_innovation_result);
        // Binding must follow setContentView so the annotated views exist; initData relies on
        // etSearch and the tab views already being bound.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Reads the keyword under the literal key "keywords"; getExtras is used without a check,
        // so callers must start this screen with extras.
        keywords = bundle.getString("keywords");
        scope = bundle.getBoolean(SCOPE, true);
        etSearch.setText(keywords);
        initFragments();
    }

    /**
     * Both the search box and cancel finish the activity, so changing the search means going back
     * to the previous screen.
     */
    @OnClick({R.id.et_search, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.tv_cancel:
                mActivity.finish();
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * Builds three or four tabs: project (type 1), paper (2), patent (3) and, only when scope is
     * true, story (11); for example scope=false gives three titles, three fragments and three
     * tabs.
     */
    private void initFragments() {
        mTabTitles.add(getString(R.string.str_project));
        mTabTitles.add(getString(R.string.str_paper));
        mTabTitles.add(getString(R.string.str_patent));
        if (scope) {
            mTabTitles.add(getString(R.string.open_creation_tab_story));
        }
        SearchOpenInnovationResultListViewFragment fragmentProject = new SearchOpenInnovationResultListViewFragment();
        fragmentProject.setTypeShow(1);
        fragmentProject.setKeywords(keywords);
        fragmentProject.setTvSearchCount(tvSearchCount);
        // Only the project fragment is told to load here; the others are left without a setLoad
        // call.
        fragmentProject.setLoad(true);
        SearchOpenInnovationResultListViewFragment fragmentPaper = new SearchOpenInnovationResultListViewFragment();
        fragmentPaper.setTypeShow(2);
        fragmentPaper.setKeywords(keywords);
        fragmentPaper.setTvSearchCount(tvSearchCount);
        SearchOpenInnovationResultListViewFragment fragmentPatent = new SearchOpenInnovationResultListViewFragment();
        fragmentPatent.setTypeShow(3);
        fragmentPatent.setKeywords(keywords);
        fragmentPatent.setTvSearchCount(tvSearchCount);

        // The story fragment is built in both cases but added to the pager only when scope is
        // true.
        SearchOpenInnovationResultListViewFragment fragmentStory = new SearchOpenInnovationResultListViewFragment();
        fragmentStory.setTypeShow(11);
        fragmentStory.setKeywords(keywords);
        fragmentStory.setTvSearchCount(tvSearchCount);
        mFragments.add(fragmentProject);
        mFragments.add(fragmentPaper);
        mFragments.add(fragmentPatent);
        if(scope) {
            mFragments.add(fragmentStory);//story
        }
        // MODE_FIXED spreads the three or four tabs across the bar instead of letting it scroll.
        idStickynavlayoutIndicator.setTabMode(TabLayout.MODE_FIXED);
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(0)));
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(1)));
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(2)));
        if(scope) {
            idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(3)));//story
        }
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        idStickynavlayoutViewpager.setAdapter(mTabAdapter);
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);
        idStickynavlayoutViewpager.setCurrentItem(0, true);
        // Registered after setCurrentItem(0), so this listener does not fire for the first page at
        // startup; that page is the one given setLoad(true).
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page is cast to BaseFragment, so every fragment added to mFragments must extend
            // it.
            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) mFragments.get(position)).setFragmentExtraAction();
            }
        });
    }
}
