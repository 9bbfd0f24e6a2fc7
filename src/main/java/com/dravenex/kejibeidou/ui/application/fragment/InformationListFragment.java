/*
 * Shows one news channel as a pull-to-refresh list headed by a search bar and a banner carousel,
 * both filled from HTTP requests made through getDataForEntity. setChannelsEntity chooses the
 * channel. setMoreAction clears the rows and loads the banner and the news, while pull-down and
 * pull-up set opType to 7 or 8 before calling getHomeNewList, which sends the saved offset cursor.
 * parseData then updates the cursors, the allowed pull directions and newsList, which the adapter
 * draws with one or three pictures. Tapping a row opens InformationDetailsActivity with its code,
 * and the row's delete control posts a behaviour record and reloads from scratch.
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
import android.widget.TextView;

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
import com.dravenex.kejibeidou.entity.ChannelEntity;
import com.dravenex.kejibeidou.entity.NewsData;
import com.dravenex.kejibeidou.entity.NewsEntity;
import com.dravenex.kejibeidou.entity.OffsetEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.InformationDetailsActivity;
import com.dravenex.kejibeidou.ui.application.SearchAllActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯界面栏目内容
 */

public class InformationListFragment extends BaseFragment implements EmccBannerHolderView.ImageClickListener {

    private static String TAG = InformationListFragment.class.getSimpleName();

    /**
     * Filled in by ButterKnife.bind in loadContentView through
     * InformationListFragment_ViewBinding, so it is null until that runs; every later list step
     * depends on it.
     */
    @BindView(R.id.lv_report_list)
    PullToRefreshListView lveportList;
    /**
     * Created in initData, and by delete when absent. listLoadFinish and the delete callbacks
     * dismiss it and set it to null, so a refresh after the first completed load shows no dialog
     * unless delete has recreated one.
     */
    private Dialog progressDialog;
    private View llSearchAndBanner;
    private ConvenientBanner banner;
    /**
     * The banner is given this list object in initViews. getBannerList clears and refills this
     * same list and then notifies the banner, instead of passing it a new list.
     */
    List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * Backing list of newsAdapter. Because of the header view, a list row position equals its
     * index here plus one, which onItemClick relies on.
     */
    List<NewsEntity> newsList = new ArrayList<>();
    private CommonAdapter newsAdapter;
    private RelativeLayout rlSearch;
    private LinearLayout llBannerView;
    /**
     * Paging cursors returned by the server. It is null until the first successful parse and is
     * reset to null by a successful delete. The first cursor is sent on pull-down and the last
     * cursor on other requests.
     */
    private OffsetEntity offset;
    /**
     * Kept as a string because it is sent as a request parameter; parseData parses it back to an
     * int to compare against the list size.
     */
    private String pageSize = "10";
    private ChannelEntity channelsEntity;
    /**
     * Request mode sent as optype. Pull-down sets 7 and pull-up sets 8, and 0 is forced whenever
     * offset is null or after a delete. parseData reads it to decide which cursor to keep.
     */
    private int opType = 0;

    /**
     * Must be called before any load. With null, the banner request has no parameters and the news
     * request has no channelCode.
     */
    public void setChannelsEntity(ChannelEntity channelsEntity) {
        this.channelsEntity = channelsEntity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initViews and the adapter use mContext for inflating and image loading, so it is taken
        // from the attaching activity here.
        this.mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind below assigns lveportList from this root. Inflating without a parent
        // means the root element's own layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.fragment_report_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(View view) {
        // The search bar and banner are one inflated view added as the list header, so they scroll
        // with the rows and take list position 0.
        llSearchAndBanner = View.inflate(mContext, R.layout.view_search_and_banner, null);
        banner = (ConvenientBanner) llSearchAndBanner.findViewById(R.id.banner);
        llBannerView = (LinearLayout) llSearchAndBanner.findViewById(R.id.ll_banner_view);
        rlSearch = (RelativeLayout) llSearchAndBanner.findViewById(R.id.rl_include_search);
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {

            @Override
            public EmccBannerHolderView createHolder() {
                return new EmccBannerHolderView(mContext);
            }
        }, bannerList);

        lveportList.getRefreshableView().addHeaderView(llSearchAndBanner);

        newsAdapter = new CommonAdapter<NewsEntity>(mContext, R.layout.item_information, newsList) {

            @Override
            protected void convert(ViewHolder viewHolder, final NewsEntity item, int position) {
                TextView head = viewHolder.getView(R.id.tv_title);
                head.setText(item.getHeadline());
                // Unread items (read == 0) get gray_a2 and any other value gets gray_a7, the same
                // color onItemClick applies on tap.
                if (item.getRead() == 0) {
                    head.setTextColor(getResources().getColor(R.color.color_font_gray_a2));
                } else {
                    head.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                }
                // 新闻类型
                if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
                    viewHolder.setText(R.id.tv_typename, item.getTypeName());
                    viewHolder.setVisible(R.id.tv_typename, true);
                }
                // 来源
                String source = item.getSource();
                if (StringUtils.isEmpty(source)) {
                    viewHolder.setVisible(R.id.tv_source, false);
                } else {
                    viewHolder.setVisible(R.id.tv_source, true);
                    viewHolder.setText(R.id.tv_source, source);
                }

                viewHolder.setText(R.id.tv_publish_time, item.getCheckTimeForm());
                LinearLayout llThreePic = viewHolder.getView(R.id.ll_three_pic);
                ImageView ivOnePic = viewHolder.getView(R.id.iv_one_pic);
                RelativeLayout rlDeleteItem = viewHolder.getView(R.id.rl_delete_item);

                // 只在集团新闻下，非推荐栏目的列表可以删除
                if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId()) && !getString(R.string.open_creation_tab_recommend).equals(channelsEntity.getName())) {
                    rlDeleteItem.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind and captures that bind's item, so a
                    // recycled row always deletes the code it currently shows.
                    rlDeleteItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete(item.getCode());
                        }
                    });
                } else {
                    rlDeleteItem.setVisibility(View.GONE);
                }

                // imgState "1" shows a single picture. "3" shows three pictures when at least
                // three exist, or a single picture when there are one or two. Any other value
                // shows a single picture and loads an empty path when there are no images.
                // Example: imgState "3" with two URLs takes the second branch and shows only the
                // first URL in ivOnePic.
                List<String> imgList = item.getImgs();
                String imgState = item.getImgState();
                if ("1".equals(imgState)) {
                    if (imgList != null && imgList.size() >= 1) {
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivOnePic);
                    }
                    head.setLines(2);
                } else if ("3".equals(imgState)) {
                    if (imgList != null && imgList.size() >= 3) {
                        // setLines(0) followed by setMaxLines(2) lets the title take up to two
                        // lines beside the three-picture row, while the single-picture layouts fix
                        // it at exactly two.
                        head.setLines(0);
                        head.setMaxLines(2);
                        llThreePic.setVisibility(View.VISIBLE);
                        ivOnePic.setVisibility(View.GONE);
                        ImageView ivFirstPic = viewHolder.getView(R.id.iv_first_pic);
                        ImageView ivSecondPic = viewHolder.getView(R.id.iv_second_pic);
                        ImageView ivThirdPic = viewHolder.getView(R.id.iv_third_pic);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivFirstPic);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(1), ivSecondPic);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(2), ivThirdPic);
                    } else if (imgList != null && imgList.size() < 3 && !imgList.isEmpty()) {
                        head.setLines(2);
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivOnePic);
                    }
                } else {
                    llThreePic.setVisibility(View.GONE);
                    ivOnePic.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList != null && !imgList.isEmpty() ? imgList.get(0) : "", ivOnePic);
                    head.setLines(2);
                }
            }
        };
        lveportList.setAdapter(newsAdapter);
        // The empty-state view is added to the list's parent, because it needs a place in the
        // layout, and is then registered as the list's empty view.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有数据");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup) lveportList.getParent()).addView(noDataView);
        lveportList.setEmptyView(noDataView);

    }

    @Override
    protected void initData() {

        // Only the dialog is prepared here; loading starts in setMoreAction or a pull gesture.
        progressDialog = getProgressDialog(getString(R.string.technology_news), getString(R.string.str_load));
    }

    @Override
    protected void setListener() {
        lveportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 7 makes the request carry the first cursor, and parseData keeps only the
                // returned first cursor. Pull-down also reloads the banner.
                opType = 7;
                getHomeNewList(true);
                getBannerList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 8 makes the request carry the last cursor, and isMore false appends the
                // page to the end of the list.
                opType = 8;
                getHomeNewList(false);
            }
        });

        lveportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the search-and-banner header, so rows start at 1 and map to
                // newsList index position - 1. Taps on the header are ignored.
                if ((position - 1) >= 0) {
                    TextView head = (TextView) view.findViewById(R.id.tv_title);
                    head.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                    Intent intent = new Intent(mContext, InformationDetailsActivity.class);
                    intent.putExtra("news_detail_code", newsList.get(position - 1).getCode());
                    startActivity(intent);
                }
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.class);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The rows are cleared before the requests. isMore true inserts the returned page at the
        // top of the now-empty list.
        newsList.clear();
        getBannerList();
        getHomeNewList(true);
    }

    @Override
    public void onBannerClick(BannerEntity data) {

    }

    // 获得bannerList列表
    private void getBannerList() {
        String url = "http://www.app.example/changedig/news/banner/bannerList";
        Map<String, String> map = new HashMap<>();
        // Without a channel, the request is sent with an empty parameter map.
        if (channelsEntity != null) {
            map.put("channelCode", channelsEntity.getCode());
            // addType is sent as the ordinal of the Android constant, written as a decimal string.
            map.put("addType", CommonEnum.DeviceType.Android.ordinal() + "");
            map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        }

        getDataForEntity(url, map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                // A null or empty banner list hides the whole banner block. Only a non-empty list
                // shows it, replaces bannerList's contents and applies the server's cycle time.
                if (data.getBannerList() != null) {
                    bannerList.clear();
                    List<BannerEntity> list = data.getBannerList();

                    if (list.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        llBannerView.setVisibility(View.VISIBLE);
                        bannerList.addAll(list);
                        BannerUtils.setBannerProperty(banner, data.getCycletime(), true);
                        banner.notifyDataSetChanged();
                    } else {
                        llBannerView.setVisibility(View.GONE);
                    }

                } else {
                    llBannerView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Exception exception, String s, int errorType) {
                // A failure only shows a generic error toast, and the banner keeps its previous
                // pages.
                showShortToast(getString(R.string.str_error));
            }
        });
    }

    // 查询栏目列表
    private void getHomeNewList(final boolean isMore) {
        if (progressDialog != null) {
            progressDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        // With no saved offset, the request is always sent as optype 0 without a cursor, whatever
        // gesture started it. With an offset, pull-down (7) sends the first cursor and every other
        // mode sends the last cursor, each only when it is non-empty.
        if (offset != null) {
            if (opType != 7) {
                if (!StringUtils.isEmpty(offset.getLast())) {
                    map.put("offset", offset.getLast());
                }
            } else {
                if (opType != 8) {
                    if (!StringUtils.isEmpty(offset.getFirst())) {
                        map.put("offset", offset.getFirst());
                    }
                } else {
                    opType = 0;
                }
            }
        } else {
            opType = 0;
        }

        map.put("optype", "" + opType);
        map.put("pageSize", pageSize);

        // The recommend channel, matched by its literal name, goes to one of two recommend
        // endpoints depending on whether the enterprise id is "1". Every other channel uses the
        // channel endpoint with enterprise, user and channel codes.
        String url;
        //判断显示的是否是推荐的列表
        if (channelsEntity != null && "推荐".equals(channelsEntity.getName())) {
            if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
                url = "http://www.app.example/changedig/news/home/recomdNewsApp";
                map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            } else {
                url = "http://www.app.example/changedig/news/home/groupRecomdNewsApp";
                map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
                map.put("checked", "1");
            }
        } else {
            url = "http://www.app.example/changedig/news/home/channelNewsApp";
            map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
            map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            if (channelsEntity != null) {
                map.put("channelCode", channelsEntity.getCode());
            }
        }


        getDataForEntity(url, map, new CallBack<NewsData>() {
            @Override
            public void onSuccess(NewsData data) {


                // A response without contents leaves the list and cursors unchanged but still ends
                // the refresh.
                if (data.getContents() != null) {
                    parseData(data, isMore);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception exception, String msg, int flag) {

                // Only errorType 4099 shows the server message. Every failure still ends the
                // refresh and the dialog.
                if (flag == 4099) {
                    showShortToast(msg);
                }

                listLoadFinish();
            }
        });
    }

    /**
     * Order matters here. The mode and the last-page toast use the list size before the new rows
     * are added, then the cursors are updated, and only then are the rows inserted and the adapter
     * notified.
     */
    private void parseData(NewsData data, boolean isMore) {
        // When the server reports no more pages, pull-up is disabled only after a pull-up request.
        // The last-page toast needs more than pageSize rows already loaded and an append request.
        // Example: with 15 rows loaded, a pull-up returns hasMore false, so the mode becomes
        // PULL_FROM_START, and because 15 > 10 and isMore is false the toast shows.
        if (data.isHasMore()) {
            lveportList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (opType == 8) {
                lveportList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (newsList.size() > Integer.parseInt(pageSize) && !isMore) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        // Pull-up keeps only the returned last cursor and pull-down only the returned first
        // cursor, each skipped when empty. Any other mode replaces the saved offset with the
        // returned object.
        OffsetEntity offset = data.getOffset();
        if (this.offset == null) {
            this.offset = new OffsetEntity();
        }
        if (opType == 8) {
            if (!StringUtils.isEmpty(offset.getLast())) {
                this.offset.setLast(offset.getLast());
            }
        } else {
            if (opType == 7) {
                if (!StringUtils.isEmpty(offset.getFirst())) {
                    this.offset.setFirst(offset.getFirst());
                }
            } else {
                this.offset = offset;
            }
        }

        // isMore true prepends the page at index 0; pull-down, setMoreAction and the reload after
        // delete use it. false appends, which pull-up uses.
        if (isMore) {
            newsList.addAll(0, data.getContents());
        } else {
            newsList.addAll(data.getContents());
        }

        newsAdapter.notifyDataSetChanged();
    }

    // 列表刷新完成
    private void listLoadFinish() {
        // Stops the pull indicator. The dialog is also set to null, so later loads skip showing
        // it.
        lveportList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Posts a behaviour record for the item code. On success, it resets paging and reloads the
     * channel from the first page.
     */
    public void delete(String code){
        // An earlier load may have set the dialog to null, so it is recreated before showing.
        if (progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.technology_news), getString(R.string.str_load));
        }
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        params.put("relatedType", 4);
        params.put("optype", 6);

        postDataForEntity("http://www.app.example/changedig/behav/addBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                showShortToast("以后会减少推荐相关的资讯");

                // Clearing offset makes the next request go out as optype 0 without a cursor. The
                // adapter is notified before the reload so the removed rows disappear at once.
                offset = null;
                opType = 0;
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
                getHomeNewList(true);

            }

            @Override
            public void onFailure(Exception exception, String msg, int flag) {
                if (flag == 4099) {
                    showShortToast(msg);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

            }
        });

    }
}
