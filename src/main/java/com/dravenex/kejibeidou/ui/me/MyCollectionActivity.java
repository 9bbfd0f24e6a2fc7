/*
 * Builds a scrollable tab strip over a ViewPager with seven pages: news, three activity-column
 * pages, two achievement-type pages and demands. initFragments fills titleList and fragmentList in
 * matching order, and both lists go to TabAdapter, so index i in each list belongs to the same
 * tab. The screen makes no requests itself, and setMoreAction is empty.
 */
package com.dravenex.kejibeidou.ui.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.constant.CommonType;
import com.dravenex.kejibeidou.ui.me.fragment.MyActivityCollectionFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyCollectionFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyDemandFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyNewsFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

import java.util.ArrayList;

/**
 * 我的收藏页面：资讯、活动、产品、动态、论文、专利 六个标签页
 */
public class MyCollectionActivity extends BaseWithTitleActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabAdapter adapter;
    /**
     * Must stay in step with titleList: adding a page means adding to both lists at the same
     * position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        tabLayout = (TabLayout) findViewById(R.id.tab_fragment);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的收藏", "");
        initFragments();
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        // 资讯
        titleList.add("资讯");
        // Each page object is created once here and held in fragmentList for the life of the
        // activity.
        fragmentList.add(new MyNewsFragment());
        // 活动模块的收藏，按栏目类型：0 活动，1 产品，2 动态
        titleList.add("活动");
        fragmentList.add(MyActivityCollectionFragment.newInstance(CommonType.ColumnType.ACTIVITION));
        titleList.add("产品");
        fragmentList.add(MyActivityCollectionFragment.newInstance(CommonType.ColumnType.PRODUCT));
        titleList.add("动态");
        fragmentList.add(MyActivityCollectionFragment.newInstance(CommonType.ColumnType.REPORT));
        // 成果的收藏，按类型：2 论文，3 专利
        titleList.add("论文");
        fragmentList.add(MyCollectionFragment.newInstance(2));
        titleList.add("专利");
        fragmentList.add(MyCollectionFragment.newInstance(3));
        // 需求的收藏
        titleList.add("需求");
        fragmentList.add(new MyDemandFragment());

        // Scrollable mode lets all seven titles keep their width on narrow screens instead of
        // being squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The fragments are managed by this activity's support FragmentManager.
        adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // Links tab taps and page swipes in both directions, so the adapter has to be set on the
        // ViewPager before this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
