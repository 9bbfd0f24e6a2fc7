/*
 * Shows a pull-to-refresh list of reports under a header holding a search bar and a banner.
 * setMoreAction shows a progress dialog and starts two independent requests: getListData(false)
 * for page 1 and getBannerList for the header. Pulling down reloads page 1, pulling up asks for
 * the page in pageNum, and listLoadFinish ends the pull indicator and the dialog after either kind
 * of list reply. The header is the list's first row, so list positions run one ahead of indexes
 * into mReportList.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.entity.ReportListData;
import com.dravenex.kejibeidou.ui.application.ReportDetailsActivity;
import com.dravenex.kejibeidou.ui.application.SearchAllActivity;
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

public class ReportListFragment extends BaseFragment {

    private static String TAG = ActivitionListFragment.class.getSimpleName();

    @BindView(R.id.lv_report_list)
    PullToRefreshListView lvReportList;
    /**
     * Rows per page, and the size under which a load-more reply is treated as the last page.
     */
    private static int pageSize = 10;
    private int pageNum = 1;
    private RelativeLayout rlIncludeSearch;
    private ImageView ivBannerDefaultImage;
    private ConvenientBanner banner;
    /**
     * Loading dialog shown for the first load; listLoadFinish dismisses it and clears this field.
     */
    private Dialog progressDialog;
    /**
     * Banner pages; initData hands this list to banner.setPages, and getBannerList refills it
     * before notifying the banner.
     */
    List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * Reports shown in the list, in server order; the adapter is built over it and item clicks
     * index into it.
     */
    List<ReportEntity> mReportList = new ArrayList<>();
    CommonAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Inflates the search-and-banner header once and keeps references to its search row,
        // fallback image and banner for later requests and listeners.
        LinearLayout llSearchAndBanner = (LinearLayout) View.inflate(mContext, R.layout.view_search_and_banner, null);
        rlIncludeSearch = (RelativeLayout) llSearchAndBanner.findViewById(R.id.rl_include_search);
        ivBannerDefaultImage = (ImageView) llSearchAndBanner.findViewById(R.id.iv_banner_default_image);
        banner = (ConvenientBanner) llSearchAndBanner.findViewById(R.id.banner);
        // The banner stays hidden until getBannerList decides between it and the fallback image.
        banner.setVisibility(View.GONE);
        BannerUtils.setBannerProperty(banner, 4L, true);
        // Adding the header makes it row 0 of the inner ListView, which is why the item click
        // handler subtracts one.
        lvReportList.getRefreshableView().addHeaderView(llSearchAndBanner);
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // Each banner page is drawn by a new EmccBannerHolderView over the entries in bannerList.
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
                            @Override
                            public EmccBannerHolderView createHolder() {
                                return new EmccBannerHolderView(mContext);
                            }
                        }, bannerList
        );

        // Binds each report row: title, author, edit time, poster and avatar; the author area
        // opens that user's home page.
        adapter = new CommonAdapter<ReportEntity>(mContext, R.layout.item_list_special_report, mReportList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ReportEntity item, int position) {
                viewHolder.setText(R.id.tv_report_title, item.getTitle());
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_report_time, item.getEditTime());
                ImageView ivActivitionPoster = viewHolder.getView(R.id.iv_activition_poster);
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getPicture(), ivActivitionPoster);
                ImageView userIcon = viewHolder.getView(R.id.iv_head_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userIcon);
                viewHolder.getView(R.id.relativeLayout_user_fragment_report_list).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
            }
        };
        lvReportList.setAdapter(adapter);
    }

    /**
     * Loads the header banner and picks what the header shows. A missing or empty list gives the
     * built-in fallback drawable. A first entry of type 99 shows only that entry's image in the
     * fallback view. Any other list fills bannerList, shows the banner and applies the reply's
     * cycle time.
     */
    private void getBannerList() {
        Map<String, String> map = new HashMap<>();
        // A fixed channel code and the device type are sent along with the enterprise id taken
        // from the application.
        map.put("channelCode", "2102");
        map.put("addType", CommonEnum.DeviceType.Android.getValue() + "");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        getDataForEntity("http://api.example/changedig/news/banner/bannerList", map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                if (data.getBannerList() != null) {
                    // Cleared before any branch runs, so a repeated call does not stack old pages
                    // under new ones.
                    bannerList.clear();
                    List<BannerEntity> list = data.getBannerList();
                    if (list.size() > 0) {
                        // Only the first entry's type is checked; with type 99 the remaining
                        // entries are not used.
                        if (99 == list.get(0).getType()) {
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(BaseApplication.getBaseApplication(), list.get(0).getImgUrl(), ivBannerDefaultImage);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            bannerList.addAll(list);
                            BannerUtils.setBannerProperty(banner, data.getCycletime());
                            banner.notifyDataSetChanged();
                        }
                    } else {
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
                // A failed banner request leaves the header as it was and only shows the
                // no-network toast.
                showShortToast(getString(R.string.str_no_network));
            }
        });
    }


    @Override
    protected void setListener() {
        rlIncludeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.class);
            }
        });

        // Both pull directions share getListData: down replaces the list with page 1, up appends
        // the page in pageNum.
        lvReportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });

        lvReportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so tapping it opens nothing; report rows map to
                // position minus one, so tapping position 3 opens mReportList.get(2).
                if (position != 0) {
                    Intent intent = new Intent(mContext, ReportDetailsActivity.class);
                    intent.putExtra("report_detail_code", mReportList.get(position - 1).getCode());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void setMoreAction() {
        // Shows the dialog, then requests the first page and the banner; the two replies may
        // arrive in either order.
        progressDialog.show();
        getListData(false);
        getBannerList();
    }

    /**
     * Posts one page request; isMore chooses between pageNum and 1, and requestPage is captured so
     * the callback advances pageNum from the page actually asked for.
     */
    private void getListData(final boolean isMore) {
        String url = "http://api.example/activity/report/list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        // An enterprise id of "1" is sent as an empty enterpriseCode; any other id is sent as it
        // is.
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            params.put("enterpriseCode", "");
        } else {
            params.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        }
        final int requestPage = isMore ? pageNum : 1;
        // pageSize goes in as an integer while pageNum is sent as a string; the map holds Object
        // values, so it accepts both.
        params.put("pageNum", requestPage + "");
        postDataForEntity(url, params, new CallBack<ReportListData>() {
            @Override
            public void onSuccess(ReportListData data) {
                // pageNum is set to the page after the one requested on every success, including a
                // fresh load, so after page 1 the next request asks for page 2.
                pageNum = requestPage + 1;
                // The pull indicator and the dialog are closed before the rows are applied.
                listLoadFinish();
                ArrayList<ReportEntity> activitions = (ArrayList<ReportEntity>) data.getPage().getResults();
                if (isMore) {
                    // A short load-more page only triggers the last-page toast; its rows are still
                    // appended below the earlier ones.
                    if (activitions.size() < pageSize) {
                        showShortToast(getString(R.string.has_arrive_last_page));
                    }
                    mReportList.addAll(activitions);
                } else {
                    // A fresh load replaces the rows, so a pull-down does not duplicate them.
                    mReportList.clear();
                    mReportList.addAll(activitions);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only error type 4099 shows the server message; every failure still ends the
                // refresh and the dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation. The first time it runs with the dialog showing, it also
     * dismisses the dialog and drops the reference, so later calls only end the animation.
     */
    private void listLoadFinish() {
        lvReportList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
