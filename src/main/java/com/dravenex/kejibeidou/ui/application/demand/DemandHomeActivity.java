/*
 * Shows a pull-to-refresh list of demands with a search bar and banner header above it, and loads
 * both from server endpoints. initData builds the header and the row adapter, and registers a
 * broadcast receiver that onDestroy unregisters. setMoreAction starts the first list and banner
 * requests. Pulling down, or a refresh broadcast, reloads page 1 and replaces the rows. Pulling up
 * requests the stored next page and appends to them. demandHomeList is shared by the adapter, the
 * row click handler and parseData, and the page counter only moves when a response is parsed.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.application.SearchAllActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandHomeActivity extends BaseWithTitleActivity {

    /**
     * Filled by the generated binding during ButterKnife.bind in initViews and cleared again by
     * its unbind.
     */
    @BindView(R.id.lv_demand_home_listview)    PullToRefreshListView lvDemandHomeListView;
    private LinearLayout llBannerView;//广告图
    private ConvenientBanner banner;

    /**
     * Next page to request; a fresh load asks for page 1 instead, and it is only advanced after a
     * successful parse.
     */
    private int page = 1;
    /**
     * The banner is given this same list instance in setPages, so filling it and then calling
     * notifyDataSetChanged is how new banner entries reach the carousel.
     */
    private List<BannerEntity> bannerList = new ArrayList();
    /**
     * Rows in the list map to this list offset by one, because the header view takes position 0.
     */
    private List<DemandHomeEntity> demandHomeList = new ArrayList<>();
    private CommonAdapter demandAdapter;
    private RelativeLayout rlSearch;
    private ImageView ivBannerDefaultImage;
    private Dialog progressDialog;


    @Override
    protected void initViews() {
        // The content view has to be set before binding, because the binding looks the list view
        // up in it.
        setContentView(R.layout.activity_demand_home);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The right-hand title icon corresponds to the rightlayout case handled in onClick.
        setTitleContent(R.drawable.back, getString(R.string.research_demand), R.drawable.open_creation_user_head);
        progressDialog = getProgressDialog(getString(R.string.research_demand), getString(R.string.str_load));
        // Must stay paired with the unregisterReceiver in onDestroy, or the receiver keeps the
        // activity alive after it is destroyed.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST"));
        //广告布局
        LinearLayout llSearchAndBanner = (LinearLayout) View.inflate(mActivity, R.layout.view_search_and_banner, null);
        // The header is inflated with no parent and its child views are kept in fields, because
        // the banner callbacks and setListener use them later.
        banner = (ConvenientBanner)llSearchAndBanner.findViewById(R.id.banner);
        llBannerView = (LinearLayout) llSearchAndBanner.findViewById(R.id.ll_banner_view);
        rlSearch = (RelativeLayout) llSearchAndBanner.findViewById(R.id.rl_include_search);
        ivBannerDefaultImage = (ImageView)llSearchAndBanner.findViewById(R.id.iv_banner_default_image);
        //设置广告
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
            @Override
            public EmccBannerHolderView createHolder() {
                return new EmccBannerHolderView(mActivity);
            }
        },bannerList);
        // Adding this header shifts every data row down by one position, which the item click
        // handler corrects for.
        lvDemandHomeListView.getRefreshableView().addHeaderView(llSearchAndBanner);

        // The adapter reads demandHomeList directly, so any change to that list only shows after
        // notifyDataSetChanged.
        demandAdapter = new CommonAdapter<DemandHomeEntity>(mActivity, R.layout.item_list_demand_home, demandHomeList) {
            @Override
            protected void convert(final ViewHolder viewHolder, final DemandHomeEntity item, int position) {
                ImageView userImg = viewHolder.getView(R.id.iv_user_icon);//用户头像
                // Images load asynchronously into recycled row views, so each row sets its image
                // every time it is converted.
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,item.getUserImg(),userImg);
                //查看个人
                viewHolder.setOnClickListener(R.id.ll_user_img_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code",item.getUserCode());
                        startActivity(intent);
                    }
                });
               //用户名
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                //企业名
                if(2 == item.getRole()) {
                    // The company row is shown only when the role equals 2, and its text is set
                    // only then; otherwise it is hidden and its old text is left in place.
                    viewHolder.setVisible(R.id.ll_company,true);
                    viewHolder.setText(R.id.tv_company_name, item.getOrgName());
                }else{
                    viewHolder.setVisible(R.id.ll_company,false);
                }

                //查看企业个人
                viewHolder.setOnClickListener(R.id.ll_company, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                        intent.putExtra("enterprise_code",item.getOrgId());
                        startActivity(intent);
                    }
                });

                //文章标题
                viewHolder.setText(R.id.tv_title, item.getTitle());
                //时间， 浏览量，评论
                viewHolder.setText(R.id.tv_button_show_info, item.getLastUpdateTime() + "  " + item.getPageViews()+"浏览数" + "  " + item.getComments() + "评论");
                //图片
                ImageView img = viewHolder.getView(R.id.iv_demand_img);
                // The row image is loaded through the list-image path, kept separate from the
                // avatar loader above.
                ImageLoaderUtils.getInstance().loadListImage(mApplication,item.getImageUrl(),img);
            }
        };
        // The header was added before this call, which older Android versions require, since their
        // ListView rejects addHeaderView once an adapter is set.
        lvDemandHomeListView.setAdapter(demandAdapter);

    }
    @Override
    protected void setMoreAction() {
        // The first load is not a "more" load, so it asks for page 1; the banner request runs
        // alongside it.
        getHomeData(false);
        getBannerList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registration in initData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        lvDemandHomeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down reloads from page 1 and replaces the current rows.
                getHomeData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull up requests the stored next page and appends its rows.
                getHomeData(true);
            }
        });
        lvDemandHomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header. For example, the first data row arrives as 1 and
                // maps to index 0, while a tap on the header gives -1 and is ignored.
                if(position - 1 >= 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code",demandHomeList.get(position - 1).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }

            }
        });
        //跳转到搜索页
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.class);
            }
        });
    }
    /**
     * 获取广告列表
     */
    private void getBannerList() {
        // The channel code is a fixed value, the device type comes from the Android enum value,
        // and the enterprise id comes from the application object.
        Map<String, String> map = new HashMap<>();
        map.put("channelCode", "0501");
        map.put("addType", CommonEnum.DeviceType.Android.getValue() + "");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        getDataForEntity("http://www.portal.example/changedig/news/banner/bannerList", map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                // Four outcomes: a null list or an empty one shows the built-in default image; a
                // first entry of type 99 shows only that entry's image instead of the carousel;
                // anything else shows every entry in the carousel.
                if (data.getBannerList() != null) {
                    // The list is cleared before the branches, so after the type-99 or empty case
                    // the carousel is left with no pages.
                    bannerList.clear();
                    List<BannerEntity> list = data.getBannerList();
                    if(list.size() > 0){
                        if(99 == list.get(0).getType()){
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(mApplication,list.get(0).getImgUrl(),ivBannerDefaultImage);
                        }else{
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            bannerList.addAll(list);
                            // The cycle time from the response is applied before notifying, so the
                            // carousel restarts with the new timing and pages together.
                            BannerUtils.setBannerProperty(banner,data.getCycletime());
                            banner.notifyDataSetChanged();
                        }
                    }else{
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(mApplication,R.drawable.banner_demand,ivBannerDefaultImage);
                    }

                }else{
                    banner.setVisibility(View.GONE);
                    ivBannerDefaultImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(mApplication,R.drawable.banner_demand,ivBannerDefaultImage);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the carousel is hidden and the bundled default image is shown, the
                // same as when no entries come back.
                banner.setVisibility(View.GONE);
                ivBannerDefaultImage.setVisibility(View.VISIBLE);
                ImageLoaderUtils.getInstance().loadImage(mApplication,R.drawable.banner_demand,ivBannerDefaultImage);
            }
        });
    }
    /**
     * 获取数据
     */
    private void getHomeData(final boolean isMore) {
        // The page is fixed here, before the request, so the callback knows what it asked for. For
        // example, with page at 3 a pull up sends 3, while a refresh sends 1.
        final int requestPage = isMore ? page : 1;
        // The dialog is shown for every request, including pull gestures, and listLoadFinish
        // dismisses it.
        if (progressDialog != null){
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("page", requestPage + "");
        getDataForEntity("http://www.portal.example/demand/app/index", map, new CallBack<DemandHomeData>() {
            @Override
            public void onSuccess(DemandHomeData data) {
                // If the page or its results are missing, the rows and the page counter stay as
                // they were, but the refresh state is still closed below.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                // Both callbacks end here, so the pull indicator and the dialog are released
                // whether the request succeeds or fails.
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseData(DemandHomeData data, boolean isMore, int requestPage) {
        List<DemandHomeEntity> list = data.getPage().getResults();
        // A fresh load replaces the rows and a "more" load appends to them, which is why isMore is
        // passed through from the request.
        if (!isMore)
            demandHomeList.clear();
        demandHomeList.addAll(list);
        demandAdapter.notifyDataSetChanged();
        // The list counts as complete once the rows held reach totalRecord, and pull up is then
        // turned off. For example, with totalRecord 25, loads of 10, 10 and 5 rows reach 25 on
        // page 3, and the last-page toast shows because 3 is greater than 1.
        if(demandHomeList.size() >= data.getPage().getTotalRecord()){
            lvDemandHomeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if(requestPage > 1 && demandHomeList.size() > 0){
                showShortToast(getString(R.string.str_finally_page));
            }
        }else{
            // More rows remain, so both pull directions are enabled again, which also undoes an
            // earlier switch to pull from start only.
            lvDemandHomeListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // The counter is based on the page that was requested, not on its old value: a refresh
        // that got page 1 sets it to 2, so the next pull up asks for page 2.
        page = requestPage + 1;
    }

    /**
     * 刷新完成公用方法
     */
    private void listLoadFinish() {
        // This stops the pull-to-refresh indicator whichever direction started the request.
        lvDemandHomeListView.onRefreshComplete();
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter passed to registerReceiver already limits delivery to this action; the
            // check repeats that limit before reloading page 1.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST")){
                getHomeData(false);
            }
        }
    };

    /**
     * The annotation lists no ids, so the binding attaches no listener for it. super.onClick runs
     * first, and the only case handled here is the title's right layout.
     */
    @Override
    @OnClick({})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                //跳转个人中心
                startActivity(MeOfDemandActivity.class);
                break;
        }
    }

}
