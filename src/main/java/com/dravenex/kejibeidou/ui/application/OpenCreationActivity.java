/*
 * Builds the open-creation home screen: a search entry, four create shortcuts, a server-fed banner
 * and a tab pager of list fragments. initViews inflates the layout and binds the views. initData
 * then sets the title bar, hands bannerList to the banner and builds the tabs. setMoreAction
 * requests the banner data. bannerList is shared between the banner and the request callback,
 * which clears and refills it in place. Tab titles, fragments and tabs all depend on whether the
 * enterprise id is "1".
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationLatestListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationRecommendListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationSpecialistFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationStoryListFragment;
import com.dravenex.kejibeidou.ui.common.SelectRoleDialogActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCreationActivity extends BaseWithTitleActivity {
    private static String TAG = OpenCreationActivity.class.getSimpleName();

    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;//搜索
    @BindView(R.id.ll_creat_project)
    LinearLayout llCreatProject;//创建项目
    @BindView(R.id.ll_creat_paper)
    LinearLayout llCreatPaper;//创建论文
    @BindView(R.id.ll_creat_patent)
    LinearLayout llCreatPatent;//创建专利
    @BindView(R.id.ll_creat_project_story)
    LinearLayout llCreatProjectStory;//创建项目故事
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout idStickynavlayoutIndicator;//tab指示器
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @BindView(R.id.banner)
    ConvenientBanner banner;//广告
    @BindView(R.id.iv_banner_default_image)
    ImageView ivBannerDefaultImage;

    private TabAdapter mTabAdapter;
    /**
     * mFragments and mTabTitles are filled in parallel, so the same index in each refers to the
     * same page; onPageSelected looks up mFragments by pager position and relies on that match.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();//tab标题集合
    private EmccBannerHolderView bannerHolderView;
    /**
     * This same list object is given to the banner in initData, and getBannerList later refills it
     * in place. Assigning a new list here would leave the banner showing the old one.
     */
    List<BannerEntity> bannerList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_open_creation);
        // Binding has to follow setContentView, because the @BindView ids are looked up in the
        // layout just inflated; before this line every bound field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.open_creation), R.drawable.open_creation_user_head);
        // The creator below builds a new holder for each page.
        bannerHolderView = new EmccBannerHolderView(mActivity);

        // bannerList is still empty at this point, so the carousel has no pages until
        // getBannerList fills the list and calls notifyDataSetChanged.
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
            @Override
            public EmccBannerHolderView createHolder() {
                return new EmccBannerHolderView(mActivity);
            }
        }, bannerList);
        // initFragments reads the enterprise from the application, so an enterprise must already
        // be set when initData runs.
        initFragments();
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.rl_include_search, R.id.ll_creat_project, R.id.ll_creat_paper, R.id.ll_creat_patent, R.id.ll_creat_project_story})
    public void onClick(View v) {
        // Each create shortcut goes one of two ways. An admin enterprise user is sent to
        // SelectRoleDialogActivity with a publish_type of 1 (project), 2 (paper), 3 (patent) or 11
        // (story). Any other user opens the matching publish screen directly. The boolean extra
        // key, such as "project_deit", is sent on both paths so the next screen receives the same
        // flag.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                startActivity(MeOfOpenCreationActivity.class);
                break;
            case R.id.ll_creat_project://创建项目
                // getEnterprise() is dereferenced without a check, so it must not be null when a
                // shortcut is tapped.
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intent = new Intent(OpenCreationActivity.this, SelectRoleDialogActivity.class);
                    intent.putExtra("project_deit", true);
                    intent.putExtra("publish_type", 1);
                    startActivity(intent);
                } else {
                    Bundle bundlee = new Bundle();
                    bundlee.putBoolean("project_deit", true);
                    startActivity(PublishProjectActivity.class, bundlee);
                }
                break;
            case R.id.ll_creat_paper: //创建论文
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intent = new Intent(OpenCreationActivity.this, SelectRoleDialogActivity.class);
                    intent.putExtra("paper_deit", true);
                    intent.putExtra("publish_type", 2);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("paper_deit", true);
                    startActivity(PublishPaperActivity.class, bundle);
                }
                break;
            case R.id.ll_creat_patent: //创建专利
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intent = new Intent(OpenCreationActivity.this, SelectRoleDialogActivity.class);
                    intent.putExtra("patent_deit", true);
                    intent.putExtra("publish_type", 3);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("patent_deit", true);
                    startActivity(PublishPatentActivity.class, bundle);
                }
                break;
            case R.id.ll_creat_project_story://创建项目故事
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intent = new Intent(OpenCreationActivity.this, SelectRoleDialogActivity.class);
                    // The story shortcut sends only publish_type 11 and no boolean flag, and the
                    // non-admin path starts PublishStoryActivity with no bundle.
                    intent.putExtra("publish_type", 11);
                    startActivity(intent);
                } else {
                    startActivity(PublishStoryActivity.class);
                }
                break;
            case R.id.rl_include_search:
                startActivity(SearchAllActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The banner request is made here, after initData has already attached bannerList to the
        // banner, so the callback's notifyDataSetChanged has pages to refresh.
        getBannerList();

    }

    /**
     * Builds titles and fragments under the same condition. When the enterprise id is "1", the
     * specialist entry goes in at index 1, giving [recommend, specialist, latest, story]. For any
     * other id the list is [recommend, latest, story]. The specialist fragment is constructed
     * either way but added only in the first case.
     */
    private void initFragments() {
        mTabTitles.add(getString(R.string.open_creation_tab_recommend));
        // Calling equals on the "1" literal keeps a null enterprise id from throwing; a null id
        // simply counts as not "1".
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            mTabTitles.add(getString(R.string.open_creation_tab_specialist));
        }
        mTabTitles.add(getString(R.string.open_creation_tab_latest));
        mTabTitles.add(getString(R.string.open_creation_tab_story));

        OpenCreationRecommendListFragment openCreationRecommendListFragment = new OpenCreationRecommendListFragment();
        OpenCreationSpecialistFragment openCreationSpecialistFragment = new OpenCreationSpecialistFragment();
        OpenCreationLatestListFragment openCreationLatestListFragment = new OpenCreationLatestListFragment();
        OpenCreationStoryListFragment openCreationStoryListFragment = new OpenCreationStoryListFragment();


        mFragments.add(openCreationRecommendListFragment);
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            mFragments.add(openCreationSpecialistFragment);
        }
        mFragments.add(openCreationLatestListFragment);
        mFragments.add(openCreationStoryListFragment);
        idStickynavlayoutIndicator.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        // Three tabs are always added and a fourth only for id "1", matching the three or four
        // titles. mTabTitles.get(3) is therefore reached only when four titles exist.
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(0)));
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(1)));
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(2)));
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(3)));
        }

        // The adapter gets the two parallel lists, so page order, fragment order and title order
        // all agree.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        idStickynavlayoutViewpager.setAdapter(mTabAdapter);//给ViewPager设置适配器
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);//将TabLayout和ViewPager关联起来。
        // Opens on the first tab without a scroll animation. The page listener is attached after
        // this call, so this selection does not trigger setFragmentExtraAction.
        idStickynavlayoutViewpager.setCurrentItem(0, false);
        //添加页面切换监听器，如果需要在ViewPager切换页面时做什么事的话可以用这个，用法和ViewPager完全一致
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every fragment in mFragments must extend BaseFragment, or this cast throws.
                // setFragmentExtraAction runs each time a page becomes selected, including when
                // the user swipes back to a page already visited.
                BaseFragment bf = (BaseFragment) mFragments.get(position);
                bf.setFragmentExtraAction();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取广告
     */
    private void getBannerList() {
        // The request sends three parameters: the fixed channel code, the Android device-type
        // value converted to a string, and the current enterprise id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelCode", "0101");
        params.put("addType", CommonEnum.DeviceType.Android.getValue() + "");
        params.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());

        getDataForEntity("http://api.example/changedig/news/banner/bannerList", params, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData o) {
                // The response leads to one of four outcomes. A null list or an empty list shows
                // the bundled default banner image. If the first entry has type 99, the carousel
                // is hidden and only that entry's image is shown statically. Otherwise the
                // carousel shows every entry. For example, entries typed [99, 1] display only the
                // first image, while [1, 99] display both in the carousel.
                if (o.getBannerList() != null) {
                    // Clearing first keeps entries from an earlier load out of the new set. In the
                    // type-99 branch the list stays empty, because the carousel is hidden anyway.
                    bannerList.clear();
                    List<BannerEntity> list = o.getBannerList();
                    if (list.size() > 0) {
                        if (99 == (list.get(0).getType())) {
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(mActivity, list.get(0).getImgUrl(), ivBannerDefaultImage);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            bannerList.addAll(list);
                            // The rotation timing comes from the response's cycletime and is
                            // applied before notifyDataSetChanged redraws the pages.
                            BannerUtils.setBannerProperty(banner, o.getCycletime());
                            banner.notifyDataSetChanged();
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(mActivity, R.drawable.banner_open_creation, ivBannerDefaultImage);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                    ivBannerDefaultImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(mActivity, R.drawable.banner_open_creation, ivBannerDefaultImage);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Every failure shows the same no-network toast, whatever the errorType. The
                // banner and default image keep whatever visibility they already had.
                showShortToast(getString(R.string.str_no_network));
            }

        });
    }
}
