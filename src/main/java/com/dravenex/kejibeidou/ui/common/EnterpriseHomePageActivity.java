/*
 * Shows an enterprise's home page: a header with the authentication badge, follow state, fan
 * count, website, city, optional video and HTML introduction, plus a tabbed pager with one
 * publication fragment per entry in the server's count list. The base activity's hooks drive it:
 * initPreViewAction reads the enterprise code extra, initViews inflates and binds the views,
 * setListener wires the toolbar, the collapsing title and the blurred backgrounds, and
 * setMoreAction starts getEnterpriseInfo. That request's callback stores pageEnterprise, which the
 * click handlers, the title listener and the share action read, and which they skip while it is
 * still null. Follow and unfollow posts change pageEnterprise and the header in place only after
 * the server reports success.
 */
package com.dravenex.kejibeidou.ui.common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseAppCompatActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.EnterpriseHomepageData;
import com.dravenex.kejibeidou.entity.EnterpriseOfHomePageEntity;
import com.dravenex.kejibeidou.entity.EnterpriseProductData;
import com.dravenex.kejibeidou.entity.EnterpriseProductEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductActivity;
import com.dravenex.kejibeidou.ui.application.fragment.EnterprisePagePublishInFragment;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StateBarUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.adapter.abslistview.CommonAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseHomePageActivity extends BaseAppCompatActivity {
    private static final String TAG = EnterpriseHomePageActivity.class.getSimpleName();
    /**
     * Intent extra key for the enterprise code; the value read from it is sent with every request
     * on this page and passed to the tab fragments.
     */
    public static final String ENTERPRISE_CODE = "enterprise_code";
    @BindView(R.id.iv_head_authentication_icon)
    ImageView ivAuthenticationHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_enterprise_url)
    TextView tvEnterpriseUrl;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_focus_state)
    TextView tvFocusState;
    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.leftlayout)
    RelativeLayout leftlayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_content)
    RichEditor wvContent;
    @BindView(R.id.JcVideoPlayer)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.lv_product_list)
    ScrollPullToRefreshListView lvroduct;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    private CommonAdapter productAdapter;

    private TabAdapter mTabAdapter;
    /**
     * Per-tab entries from the homepage response; each one becomes one tab title and one fragment
     * in setEnterpInfos.
     */
    private List<EnterpriseOfHomePageEntity> enterpInfos;
    /**
     * Enterprise loaded by getEnterpriseInfo. It stays null until that call succeeds, so the
     * focus, URL, title and share code checks it before use.
     */
    private EnterpriseEntity pageEnterprise;
    /**
     * Pager fragments, appended in the same order as mTabTitles so that tab i and fragment i
     * describe the same entry.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private Dialog progressDialog;
    private String enterpriseCode;

    /**
     * Next product page to request. A fresh load resets it to 1, and parseData advances it after
     * each page it adds.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<EnterpriseProductEntity> productList = new ArrayList<>();

    @Override
    protected void initPreViewAction() {
        enterpriseCode = getIntent().getStringExtra(ENTERPRISE_CODE);
        if (StringUtils.isEmpty(enterpriseCode)) {
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_homepage);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Created here because getEnterpriseInfo calls show on it without a null check, so the
        // views must be set up before any load starts.
        progressDialog = getProgressDialog("", "");
        // the introduction view is display-only, so all touches are consumed
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.tv_focus_state, R.id.tv_focus_count, R.id.tv_enterprise_url, R.id.rl_company_product})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                shareHomepage();
                break;
            case R.id.tv_focus_state:
                if (pageEnterprise == null) {
                    break;
                }
                // Focus state 1 means already followed, so a tap unfollows; 0 means not followed,
                // so a tap follows. Any other value leaves the tap with no effect.
                if (1 == pageEnterprise.getFocusState()) {
                    deleteFocus();
                } else if (pageEnterprise.getFocusState() == 0) {
                    addFocus();
                }
                break;
            case R.id.tv_focus_count:
                intent = new Intent(mActivity, FansListActivity.class);
                // Sends the same relatedCode and relatedType pair (the enterprise code and 7) that
                // addFocus and deleteFocus post, so the fans list matches the follow records.
                intent.putExtra("relatedCode", enterpriseCode);
                intent.putExtra("relatedType", 7);
                startActivity(intent);
                break;
            case R.id.tv_enterprise_url:
                if (pageEnterprise == null) {
                    break;
                }
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("iUrl", pageEnterprise.getUrl());
                startActivity(intent);
                break;
            case R.id.rl_company_product:
                Bundle bundle = new Bundle();
                // The product screen receives the enterprise code under the key "group_id", not
                // ENTERPRISE_CODE.
                bundle.putSerializable("group_id", enterpriseCode);
                startActivity(EnterpriseProductActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (pageEnterprise != null) {
                    // The toolbar shows the name once the bar has collapsed past two thirds of the
                    // header height. For example, with a 300 px header the threshold is -600/3 =
                    // -200, so an offset of -210 shows the name and -150 shows a single space.
                    if (verticalOffset <= -headLayout.getHeight() * 2 / 3) {
                        title.setText(pageEnterprise.getName());
                    } else {
                        title.setText(" ");
                    }
                }
            }
        });

        loadBlurAndSetStatusBar();

        // Rounded default logo shown until the enterprise loads; setBaseInfo later loads the
        // enterprise head image into the same view.
        Glide.with(this).load(R.drawable.img_default_company_header)
                .bitmapTransform(new RoundedCornersTransformation(this, 3, 0))
                .into(ivHeadIcon);
    }

    @Override
    protected void setMoreAction() {
        getEnterpriseInfo();
    }

    /**
     * Fetches the enterprise and its tab count list for the logged-in user. On success it fills
     * the header and builds tabs only when the list is non-empty. The dialog shown here is
     * dismissed on every path.
     */
    public void getEnterpriseInfo() {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("enterpriseCode", enterpriseCode);
        params.put("loginUserCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app.example/changedig/homePage/enterprise", params, new CallBack<EnterpriseHomepageData>() {
            @Override
            public void onSuccess(EnterpriseHomepageData data) {
                pageEnterprise = data.getEnterprise();
                enterpInfos = data.getEnterpriseCountList();
                // A response without an enterprise counts as a failure, and no tabs are built even
                // if a count list came back.
                if (pageEnterprise == null) {
                    showShortToast("获取企业信息失败");
                    progressDialog.dismiss();
                } else {
                    setBaseInfo(pageEnterprise);
                    if (enterpInfos != null && enterpInfos.size() > 0) {
                        setEnterpInfos(enterpInfos);
                    }
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the header from the loaded enterprise. A state of 1 shows the authentication badge,
     * and focus state 1 or 0 picks the followed or unfollowed label, colour and icon. Other focus
     * values leave the label as it was.
     */
    private void setBaseInfo(EnterpriseEntity enterprise) {
        if (1 == enterprise.getState()) {
            ivAuthenticationHeadIcon.setVisibility(View.VISIBLE);
        } else {
            ivAuthenticationHeadIcon.setVisibility(View.GONE);
        }
        if (1 == enterprise.getFocusState()) {
            tvFocusState.setText("已关注");
            tvFocusState.setTextColor(getResources().getColor(R.color.color_font_gray_a4));
            Drawable nav_up = getResources().getDrawable(R.drawable.homepage_focused);
            // setCompoundDrawables draws using the drawable's existing bounds, so the bounds are
            // set to its minimum size first; without this the icon would not appear.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvFocusState.setCompoundDrawables(nav_up, null, null, null);
        } else if (enterprise.getFocusState() == 0) {
            tvFocusState.setText("关注");
            tvFocusState.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
            Drawable nav_up = getResources().getDrawable(R.drawable.homepage_nofocus_state);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvFocusState.setCompoundDrawables(nav_up, null, null, null);
        }
        tvFocusCount.setText("粉丝 " + enterprise.getFocusCount());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, enterprise.getHead(), ivHeadIcon);
        tvName.setText(enterprise.getName());

        // An empty URL shows a grey placeholder and turns clicks off, so the URL case in onClick
        // is reached only when a URL exists and gets the blue text with a trailing arrow.
        if (StringUtils.isEmpty(enterprise.getUrl())) {
            tvEnterpriseUrl.setText("网址未填写");
            tvEnterpriseUrl.setTextColor(getResources().getColor(R.color.color_font_gray_a5));
            tvEnterpriseUrl.setClickable(false);
        } else {
            tvEnterpriseUrl.setTextColor(getResources().getColor(R.color.color_font_blue_a9));
            tvEnterpriseUrl.setText(enterprise.getUrl());
            Drawable nav_up = getResources().getDrawable(R.drawable.detail_similar_next_in);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvEnterpriseUrl.setCompoundDrawables(null, null, nav_up, null);
            tvEnterpriseUrl.setClickable(true);
        }
        if (StringUtils.isEmpty(enterprise.getCity())) {
            tvAddress.setText("未填写");
        } else {
            tvAddress.setText(enterprise.getCity());
        }

        // The player is shown and prepared only when the enterprise has a video URL; otherwise it
        // is removed from the layout.
        if (!StringUtils.isEmpty(enterprise.getVideo())) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(enterprise.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // The introduction is rendered as HTML, with a placeholder sentence when the description
        // is empty.
        if (StringUtils.isEmpty(enterprise.getDescription())) {
            wvContent.setHtml("暂无企业介绍");
        } else {
            wvContent.setHtml(enterprise.getDescription());
        }

    }

    /**
     * Builds one tab title and one EnterprisePagePublishInFragment per entry, each fragment
     * getting the entry and the enterprise code. The adapter is then attached, and
     * setupWithViewPager links tab selection with page swipes.
     */
    public void setEnterpInfos(List<EnterpriseOfHomePageEntity> personEnterpInfos) {
        mTabTitles = new ArrayList<>();
        for (EnterpriseOfHomePageEntity enterprise : personEnterpInfos) {
            mTabTitles.add(enterprise.getName());
            mFragments.add(EnterprisePagePublishInFragment.newInstance(enterprise, enterpriseCode));
        }
        for (String title : mTabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragment.setAdapter(mTabAdapter);
        tabLayout.setupWithViewPager(vpFragment);
    }

    /**
     * Makes the status bar translucent and loads the same blurred header image twice. One copy
     * becomes the background of both the header and the root layout, and the other becomes the
     * collapsing toolbar's content scrim, so the collapsed bar shows the same blurred picture.
     */
    private void loadBlurAndSetStatusBar() {
        StateBarUtils.setTranslucent(this, 100);

        Glide.with(this).load(R.drawable.enterprise_homepage_head_bg)
                .bitmapTransform(new BlurTransformation(this, 100))
                .into(new SimpleTarget<GlideDrawable>() {
                    // View.setBackground exists from API 16, which is why this callback carries
                    // the annotation.
                    @TargetApi(16)
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        headLayout.setBackground(resource);
                        rootLayout.setBackground(resource);
                    }
                });
        Glide.with(this).load(R.drawable.enterprise_homepage_head_bg)
                .bitmapTransform(new BlurTransformation(this, 100))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        collapsingToolbarLayout.setContentScrim(resource);
                    }
                });
    }

    /**
     * 用于对关注进行增加
     */
    public void addFocus() {
        // Posts the user code, enterprise code, relatedType 7 and optype 4 to the add endpoint;
        // deleteFocus sends the same fields to the delete endpoint. On success it updates the
        // local state and count instead of reloading the page, for example turning a count of 12
        // into "粉丝 13". On failure only a toast is shown and the state is left unchanged.
        String url = "http://www.app.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseCode);
        params.put("relatedType", 7);
        params.put("optype", 4);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                pageEnterprise.setFocusState(1);
                pageEnterprise.setFocusCount(pageEnterprise.getFocusCount() + 1);
                tvFocusState.setText("已关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_gray_a4));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_focused);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);
                tvFocusCount.setText("粉丝 " + pageEnterprise.getFocusCount());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                ToastUtils.showToast(mActivity, "关注失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 用于对关注进行删除
     */
    public void deleteFocus() {
        // Mirrors addFocus: on success it sets the focus state to 0 and lowers the count by one.
        // It also calls setResult(RESULT_OK), so a caller that started this screen for a result
        // learns of the unfollow; addFocus sets no result.
        String url = "http://www.app.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseCode);
        params.put("relatedType", 7);
        params.put("optype", 4);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                pageEnterprise.setFocusState(0);
                pageEnterprise.setFocusCount(pageEnterprise.getFocusCount() - 1);
                tvFocusState.setText("关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_nofocus_state);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);
                tvFocusCount.setText("粉丝 " + pageEnterprise.getFocusCount());
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 用于分享到外部的界面
     */
    private void shareHomepage() {
        // Sharing works only after the enterprise has loaded. The share URL carries the enterprise
        // code, and the content is either a fixed placeholder or the description passed through
        // StringUtils.getNoHTMLString with 20.
        if (pageEnterprise != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.app.example/mShare/appEnterprisePage.html?code=" + pageEnterprise.getCode();
            shareEntity.shareId = pageEnterprise.getCode();
            shareEntity.shareTitle = pageEnterprise.getName() + "的企业主页";
            if (StringUtils.isEmpty(pageEnterprise.getDescription())) {
                shareEntity.shareContent = "暂无企业简介";
            } else {
                shareEntity.shareContent = StringUtils.getNoHTMLString(pageEnterprise.getDescription(), 20);
            }
            shareEntity.sharePic = pageEnterprise.getHead();
            // The share type is stored as the enum's ordinal, so reordering ShareEntity.TYPE would
            // change the value sent to the share screen.
            shareEntity.type = ShareEntity.TYPE.SHARE_Enterprise.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }

    }


    /**
     * 获取企业产品
     *
     * @param isMore
     */

    private void getProductData(final boolean isMore) {

        // When isMore is false, paging restarts at page 1. When it is true, the request uses the
        // pageNum that parseData already advanced, so it fetches the next page.
        if (!isMore) {
            pageNum = 1;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", enterpriseCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);

        getDataForEntity("http://www.app.example/changedig/enterprise/product/shareList", map, new CallBack<EnterpriseProductData>() {
            @Override
            public void onSuccess(EnterpriseProductData data) {
                // A response without a page or results adds nothing, but the refresh indicator and
                // the dialog are still closed.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows the on_content message; any failure still ends the
                // refresh.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * 解析数据
     *
     * @param data
     * @param isMore
     */
    private void parseData(EnterpriseProductData data, boolean isMore) {
        // Replaces the list on a fresh load or appends on "more", then picks the pull mode by
        // comparing against the total. For example, with 25 records and a page size of 10: page 1
        // gives 10 items, mode BOTH and pageNum 2; page 2 gives 20 items and pageNum 3; page 3
        // gives 25, which is at least 25, so pulling up is turned off. Because pageNum is 3 at
        // that check, the last-page toast is shown, and pageNum then becomes 4.
        List<EnterpriseProductEntity> list = data.getPage().getResults();
        if (!isMore) {
            productList.clear();
        }
        productList.addAll(list);
        productAdapter.notifyDataSetChanged();
        if (productList.size() >= data.getPage().getTotalRecord()) {
            lvroduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Checked before pageNum is incremented, so a single-page result never shows the
            // last-page toast.
            if (pageNum > 1 && productList.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            lvroduct.setMode(PullToRefreshBase.Mode.BOTH);
        }
        pageNum++;
    }

    /**
     * 数据刷新完成
     */
    private void listLoadFinish() {
        lvroduct.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
