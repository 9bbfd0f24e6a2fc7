/*
 * Shows a pull-to-refresh list of activities, with a header above it that holds a search bar and a
 * banner carousel. The list is filled page by page from a POST endpoint, and the banner is filled
 * from a GET endpoint. setMoreAction starts both requests on first display. Pulling down reloads
 * page 1, pulling up appends the next page, and a broadcast with the list-refresh action also
 * reloads page 1. bannerList and mActivitionList are the lists the banner and the adapter read
 * from, so replies change them in place and then notify their views. The broadcast receiver is
 * registered in initData and unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ActivitionListData;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.SearchAllActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitionListFragment extends BaseFragment {
    private static String TAG = ActivitionListFragment.class.getSimpleName();

    public ActivitionListFragment() {
    }

    /**
     * The carousel inside the inflated header. It is looked up by hand in initViews because the
     * header is not part of the bound root view.
     */
    private ConvenientBanner banner;

    /**
     * Filled from the fragment's root view by the binding object during ButterKnife.bind in
     * loadContentView, so it is non-null from initViews on.
     */
    @BindView(R.id.lv_activition_list)
    PullToRefreshListView listView;

    ConvenientBanner bannerActivitionList;



    /**
     * This same instance is handed to banner.setPages, so getBannerList clears and refills it
     * instead of assigning a new list. A new list would never reach the carousel.
     */
    List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * Backs the adapter and is mutated in place by getListData. Row i of this list is ListView
     * position i+1, because the header takes position 0.
     */
    List<ActivitionEntity> mActivitionList = new ArrayList<>();
    /**
     * Sent as the page size on every list request, and used to spot a short final page when
     * loading more.
     */
    private static int pageSize = 10;
    /**
     * The next page to request. A refresh asks for page 1, and pageNum is advanced only after a
     * successful reply.
     */
    private int pageNum = 1;

    /**
     * Shown once in setMoreAction. listLoadFinish sets it to null after the first dismissal, so
     * later refreshes run without a dialog.
     */
    private Dialog progressDialog;
    CommonAdapter adapter;
    private List<String> mNetImageUrls;
    private RelativeLayout rlIncludeSearch;
    private ImageView ivBannerDefaultImage;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for inflation, adapters and intents in the rest of this fragment.
        this.mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activition_list, null);
        // Binds listView here, before initViews adds the header to it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // The search bar and banner are inflated as a separate layout so they can be added as a
        // list header and scroll away with the rows.
        LinearLayout llSearchAndBanner = (LinearLayout) View.inflate(mContext, R.layout.view_search_and_banner, null);

        rlIncludeSearch = (RelativeLayout) llSearchAndBanner.findViewById(R.id.rl_include_search);
        ivBannerDefaultImage = (ImageView) llSearchAndBanner.findViewById(R.id.iv_banner_default_image);
        banner = (ConvenientBanner) llSearchAndBanner.findViewById(R.id.banner);

        banner.setVisibility(View.VISIBLE);
        // Initial carousel settings. getBannerList applies the server's cycle time again once
        // banner data arrives.
        BannerUtils.setBannerProperty(banner, 4L, true);

        // Adding the header makes it position 0 in the ListView, which is why the item click
        // handler subtracts one.
        listView.getRefreshableView().addHeaderView(llSearchAndBanner);
        progressDialog = getProgressDialog("", getString(R.string.str_load));

    }

    @Override
    protected void initData() {
        // The receiver is unregistered in onDestroyView. Other screens send this action to force a
        // reload of the first page.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_LIST"));

        // A new holder instance is created for every page the banner asks for.
        banner.setPages(
                new CBViewHolderCreator<EmccBannerHolderView>() {
                    @Override
                    public EmccBannerHolderView createHolder() {
                        return new EmccBannerHolderView(mContext);
                    }
                }, bannerList);

        // convert runs each time a row is shown, including recycled rows. It resets the click
        // listeners and all texts every time, so a reused view never keeps the previous item's
        // targets.
        adapter = new CommonAdapter<ActivitionEntity>(mContext, R.layout.item_list_activition, mActivitionList) {

            @Override
            protected void convert(ViewHolder viewHolder, final ActivitionEntity item, int position) {
                // A null item leaves a recycled row showing whatever it showed before.
                if (item != null) {
                    viewHolder.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", item.getEnterpriseCode());
                            startActivity(intent);
                        }
                    });

                    viewHolder.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });

                    ImageView enterpriseIcon = viewHolder.getView(R.id.iv_head_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), enterpriseIcon);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());

                    ImageView ivActivitionPoster = viewHolder.getView(R.id.iv_activition_poster);
                    String img = item.getImgUrl();
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), img, ivActivitionPoster);
                    viewHolder.setText(R.id.tv_activition_title, item.getTheme());

                    // The date and time texts are set only when a start time exists. Otherwise the
                    // row keeps its layout or recycled values.
                    String startTime = item.getStartTime();
                    if (!StringUtils.isEmpty(startTime)) {

                        // For a value shaped like yyyy-MM-dd HH:mm, dayAndhour is [date, time] and
                        // days becomes [year, month, day]. The month text then gets a suffix, and
                        // the day is shown as it is.
                        String[] dayAndhour = startTime.split(" ");
                        String[] days = new String[0];
                        if (dayAndhour[0].contains("/")) {
                            days = dayAndhour[0].split("/");
                        } else if (dayAndhour[0].contains("-")) {
                            days = dayAndhour[0].split("-");
                        }
                        // With no space-separated time part, a fixed placeholder text is shown
                        // instead of the time.
                        viewHolder.setText(R.id.textView_time_fragment_activity_list, dayAndhour != null && dayAndhour.length > 1 ? dayAndhour[1] : " 开始");
                        viewHolder.setText(R.id.textView_address_fragment_activity_list, item.getPlace());
                        viewHolder.setText(R.id.tv_activition_monthtime, days[1] + "月");
                        viewHolder.setText(R.id.tv_activition_daytime, days[2]);

                    }

                    // Only the two exact state texts compared here get the gray border. Any other
                    // state, including unknown ones, gets the blue border. The state text itself
                    // is shown in every branch.
                    if (item.getStateRemark().equals("已结束")) {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                    } else if (item.getStateRemark().equals("报名结束")) {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                    } else {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_blue_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                    }
                }
            }
        };
        listView.setAdapter(adapter);


    }

    @Override
    protected void setListener() {
        // Tapping the search bar in the header opens the global search screen.
        rlIncludeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.class);
            }
        });

        // OnRefreshListener2 reports the two pull directions separately. Down replaces the list
        // with page 1 and up appends the page after the last one loaded.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //position=0  为header
                if (position > 0) {
                    // The state text and code of the tapped activity are passed to the detail
                    // screen as extras.
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    intent.putExtra("activity_state_code", mActivitionList.get(position - 1).getStateRemark());
                    intent.putExtra("activity_detail_code", mActivitionList.get(position - 1).getCode());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void setMoreAction() {

        // Both requests start at once. Only the list request's callbacks dismiss the dialog, so
        // the banner may still be loading after it closes.
        progressDialog.show();
        getListData(false);
        getBannerList();

    }


    /**
     * isMore false asks for page 1 and replaces the list. isMore true asks for pageNum and
     * appends. For example, after the first load pageNum is 2. A pull up requests 2 and on success
     * sets it to 3, and a later pull down requests 1 and resets it to 2.
     */
    private void getListData(final boolean isMore) {
        String url = "http://www.app-server.example/activity/activityinfo/list";
        HashMap<String, Object> params = new HashMap<>();
        // An enterprise id of "1" is sent as an empty enterpriseCode. Any other id is sent
        // unchanged.
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            params.put("enterpriseCode", "");
        } else {
            params.put("enterpriseCode",BaseApplication.getBaseApplication().getEnterprise().getId());
        }
        params.put("pageSize", pageSize);
        final int requestPage = isMore ? pageNum : 1;
        // The page number goes as a string, while pageSize goes as an integer.
        params.put("pageNum", requestPage + "");

        postDataForEntity(url, params, new CallBack<ActivitionListData>() {
            @Override
            public void onSuccess(ActivitionListData data) {

                // Advancing from the captured requestPage, not from pageNum, keeps the count tied
                // to the page this reply answers, even if another request changed pageNum in the
                // meantime.
                pageNum = requestPage + 1;
                listLoadFinish();
                ArrayList<ActivitionEntity> activitions = (ArrayList<ActivitionEntity>) data.getPage().getResults();
                if (isMore) {
                    // A short page still gets appended and still advances pageNum. The toast only
                    // tells the user no further pages are expected.
                    if (activitions.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mActivitionList.addAll(activitions);
                } else {
                    mActivitionList.clear();
                    mActivitionList.addAll(activitions);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only this one error type shows the server's message. Every failure still ends
                // the refresh animation and dismisses the dialog, and pageNum stays unchanged.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * Requests banner entries for a fixed channel code, the Android device type and the current
     * enterprise id, then picks the carousel or the static default image.
     */
    private void getBannerList() {
        String url = "http://www.app-server.example/changedig/news/banner/bannerList";
        Map<String, String> map = new HashMap<>();
        map.put("channelCode", "2101");
        map.put("addType", String.valueOf(CommonEnum.DeviceType.Android.getValue()));
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        getDataForEntity(url, map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {

                // There are three outcomes. A null or empty list shows the bundled default
                // drawable. A first entry of type 99 shows that entry's image in the static view.
                // Anything else fills and shows the carousel.
                if (data.getBannerList()!=null) {
                    bannerList.clear();
                    List<BannerEntity> list=data.getBannerList();
                    if (list.size()>0){//轮播图片

                        // Only the first entry's type is checked. The remaining entries are
                        // ignored in that case.
                        if (99 == list.get(0).getType()) {//默认图片
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(BaseApplication.getBaseApplication(), list.get(0).getImgUrl(), ivBannerDefaultImage);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            // The carousel is shown only after bannerList has been refilled, and
                            // notifyDataSetChanged makes it rebuild its pages from the shared
                            // list.
                            bannerList.addAll(list);
                            BannerUtils.setBannerProperty(banner, data.getCycletime());
                            banner.notifyDataSetChanged();
                        }
                    }else {//默认图片
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(BaseApplication.getBaseApplication(), R.drawable.banner_activition, ivBannerDefaultImage);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                    ivBannerDefaultImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(BaseApplication.getBaseApplication(), R.drawable.banner_activition, ivBannerDefaultImage);
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the header keeps whatever it showed before, and only a network toast
                // is shown.
                showShortToast(getString(R.string.str_no_network));
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation and closes the first-load dialog. The null check lets
     * later calls skip the dialog once it is gone.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reloads page 1 on the list-refresh action. The action check matches the single action in the
     * filter registered in initData.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_LIST")) {
                getListData(false);
            }
        }
    };

    /**
     * Unregisters the receiver registered in initData, so broadcasts stop reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }
}
