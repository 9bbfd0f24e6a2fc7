/*
 * Shows a pull-to-refresh list of news items published by one enterprise, loaded page by page from
 * a web endpoint using the enterprise code and publish range from the launching intent. Every load
 * goes through getHomeNewList, whose callback passes results to parseData and then always calls
 * listLoadFinish. The opType field and the offset cursor are shared between a request and its
 * callback: opType picks which end of the cursor is sent, and on return it decides which end is
 * updated. Tapping a row opens its detail screen, and delete sends a behavior record for one item
 * and then reloads the list from scratch.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.NewsData;
import com.dravenex.kejibeidou.entity.NewsEntity;
import com.dravenex.kejibeidou.entity.OffsetEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyPublishNewsListActivity extends BaseWithTitleActivity {
    private static String TAG = CompanyPublishNewsListActivity.class.getSimpleName();
    /**
     * Intent extra keys for the enterprise code and publish range; both are read once in
     * initPreViewAction and sent with every list request.
     */
    public static String NEWSLIST_ENTERPRISECODE="newslist_enterprisecode";
    public static String NEWSLIST_PUBRANGE="newslist_pubRange";
    private String enterpriseCode;
    private String newslistPubrange;
    @BindView(R.id.lv_report_list)
    PullToRefreshListView lveportList;
    private CommonAdapter newsAdapter;//技术资讯适配器(未读字体灰底#a2，已读字体灰底#a7)
    List<NewsEntity> newsList = new ArrayList<>();
    /**
     * Paging cursor. first marks the newest loaded item for pull-down requests and last marks the
     * oldest for pull-up. It is null until the first successful load, and delete resets it to
     * null.
     */
    private OffsetEntity offset;
    /**
     * Kept as a string because it is sent as a request parameter; parseData parses it back to
     * compare against the list size.
     */
    private String pageSize = "10";
    /**
     * Set before each request and read again by parseData when the response arrives, so both sides
     * of one load agree on the mode; getHomeNewList forces it to 0 while no cursor exists.
     */
    private int opType = 0; //0 默认 7 下拉刷新 8 上拉加载更多
    /**
     * Created in initData, but listLoadFinish dismisses and nulls it, so later list loads show no
     * dialog until delete creates a new one.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // Either extra may be null if the caller left it out; it goes into the request map
        // unchanged.
        enterpriseCode=getIntent().getStringExtra(NEWSLIST_ENTERPRISECODE);
        newslistPubrange=getIntent().getStringExtra(NEWSLIST_PUBRANGE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_publish_news_list);
        ButterKnife.bind(this);
        // The no-data view covers the whole content area and is registered as the list's empty
        // view, so it appears whenever the adapter has no rows; it starts hidden.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂未发布企业资讯！");
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lveportList.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back,"发布的资讯","");
        progressDialog = getProgressDialog(getString(R.string.technology_news), getString(R.string.str_load));
        //适配器
        newsAdapter = new CommonAdapter<NewsEntity>(mActivity, R.layout.item_information, newsList) {
            @Override
            protected void convert(ViewHolder viewHolder, final NewsEntity item, int position) {
                TextView head = viewHolder.getView(R.id.tv_title);
                head.setText(item.getHeadline());
                if (item.getRead() == 0) { //0 未读
                    head.setTextColor(getResources().getColor(R.color.color_font_gray_a2));
                } else {  //1 已读
                    head.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                }
                viewHolder.setText(R.id.tv_typename, item.getTypeName());//标签
                viewHolder.setText(R.id.tv_source, item.getSource());//source 来源
                viewHolder.setText(R.id.tv_publish_time, item.getCheckTimeForm());//checkTimeForm
                LinearLayout llThreePic = viewHolder.getView(R.id.ll_three_pic);
                ImageView ivOnePic = viewHolder.getView(R.id.iv_one_pic);
                List<String> imgList = item.getImgs();
                String imgState = item.getImgState(); //0 无图 1 一图  3 三图
                // Views are recycled, so both picture areas are hidden first and only shown again
                // when enough images exist.
                llThreePic.setVisibility(View.GONE);
                ivOnePic.setVisibility(View.GONE);
                // Image layout by imgState: "1" with at least one URL shows the single picture.
                // "3" with three or more URLs shows the first three in the row. "3" with one or
                // two URLs falls back to the single picture of the first. Any other state, or too
                // few URLs, leaves both areas hidden.
                if ("1".equals(imgState)) {//一图
                    if (imgList != null && imgList.size() >= 1) {
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().display(mContext, imgList.get(0), ivOnePic);
                    }
                } else if ("3".equals(imgState)) {
                    if (imgList != null && imgList.size() >= 3) {//三图
                        llThreePic.setVisibility(View.VISIBLE);
                        ivOnePic.setVisibility(View.GONE);
                        ImageView ivFirstPic = viewHolder.getView(R.id.iv_first_pic);
                        ImageView ivSecondPic = viewHolder.getView(R.id.iv_second_pic);
                        ImageView ivThirdPic = viewHolder.getView(R.id.iv_third_pic);
                        ImageLoader.getInstance().display(mContext, imgList.get(0), ivFirstPic);
                        ImageLoader.getInstance().display(mContext, imgList.get(1), ivSecondPic);
                        ImageLoader.getInstance().display(mContext, imgList.get(2), ivThirdPic);
                    }else if (imgList != null && !imgList.isEmpty() && imgList.size() < 3){//一图
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().display(mContext, imgList.get(0), ivOnePic);
                    }
                }
            }
        };
        lveportList.setAdapter(newsAdapter);
    }

    @Override
    protected void setListener() {
        // Pull-down reloads the newest page and replaces the list (isMore true); pull-up fetches
        // the next older page and appends it (isMore false).
        lveportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                opType = 7;// 下拉刷新：获取到最新一条数据的非头条
                getHomeNewList(true);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                opType = 8; //上拉加载更多: 获取到最后一条数据的非头条
                getHomeNewList(false);
            }
        });
        lveportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row's view is recolored; the item's read value in newsList stays
                // as it was.
                TextView head = (TextView) view.findViewById(R.id.tv_title);
                head.setTextColor(getResources().getColor(R.color.color_font_gray_a7));//更改标题样式
                Intent intent = new Intent(mActivity, InformationDetailsActivity.class);
                // The code of the item at the clicked position goes to the detail screen under
                // "news_detail_code".
                intent.putExtra("news_detail_code", newsList.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The first load runs with opType 0 and no cursor, so no offset is sent and the result
        // replaces the list.
        getHomeNewList(true);//新增刷新
    }
    /**
     * 获取列表新闻信息
     * @param isMore 更多
     */
    private void getHomeNewList(final boolean isMore) {
        // The dialog is shown only while one exists; see listLoadFinish.
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", enterpriseCode);
        map.put("pubRange", newslistPubrange);
        map.put("userCode", mApplication.getLoginUser().getCode());
        // Any opType other than 7, including 0 and 8, sends offset.last, and opType 7 sends
        // offset.first; an empty marker sends no offset. With no cursor yet the request is forced
        // to optype 0, so a pull-down before any successful load goes out as a plain first page.
        if (offset != null) {
            if (opType != 7) { //上啦加载更多
                if (!StringUtils.isEmpty(offset.getLast())) {
                    map.put("offset", offset.getLast());
                }
            } else if (opType != 8) { //下拉拉最新
                if (!StringUtils.isEmpty(offset.getFirst())) {
                    map.put("offset", offset.getFirst());
                }
            } else {
                opType = 0;
            }
        } else {
            opType = 0;
        }
        map.put("optype", opType + "");
        map.put("pageSize", pageSize);
        // Both callbacks end with listLoadFinish, so the pull indicator stops even when the
        // response is empty or the request fails.
        getDataForEntity("http://www.newsportal.example/changedig/homePage/newsApp", map, new CallBack<NewsData>() {
            @Override
            public void onSuccess(NewsData data) {
                // A response with null contents still ends loading but leaves the list, cursor and
                // mode untouched.
                if (data.getContents() != null) {
                    parseData(data, isMore);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows the server message; other failures end without a
                // toast.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                listLoadFinish();
            }
        });
    }

    private void parseData(NewsData data, boolean isMore) {
        // When the server reports more data, both pull directions stay enabled. When it does not
        // and this was a pull-up, pull-up is switched off until a later response reports more
        // data.
        if (data.isHasMore()) {
            lveportList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (opType == 8) {
                lveportList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Compares the size before this page is added, so with pageSize 10 the last-page toast
            // appears only once more than 10 items are already shown, never on a short first page.
            if (newsList.size() > Integer.parseInt(pageSize)) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        // This local holds the response's cursor, while this.offset below is the stored one.
        OffsetEntity offset = data.getOffset();
        //第一次 设置默认值
        if (this.offset == null) {
            this.offset = new OffsetEntity();
        }
        // A pull-up updates only last and a pull-down only first, each only when the server sent a
        // non-empty marker; a first load replaces the whole cursor with the server's.
        if (opType == 8) {//加载更多
            if (!StringUtils.isEmpty(offset.getLast())) {
                this.offset.setLast(offset.getLast());
            }
        } else if (opType == 7) {//下拉刷新
            if (!StringUtils.isEmpty(offset.getFirst())) {
                this.offset.setFirst(offset.getFirst());
            }
        } else {//首次加载
            this.offset = offset;
        }
        // Refreshes and first loads replace the list, but an empty page leaves the old rows in
        // place; pull-ups pass isMore false and always append.
        if (isMore && data.getContents().size() != 0) {
            newsList.clear();//清空集合
        }
        newsList.addAll(data.getContents());
        newsAdapter.notifyDataSetChanged();//刷新
    }
    /**
     * 加载结束
     */
    private void listLoadFinish() {
        // Stops the pull indicator whether or not a pull was in progress.
        lveportList.onRefreshComplete();
        //关闭进度对话框
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Posts a behavior record for the given item code; on success it clears the cursor and reloads
     * the list as a first load.
     */
    public void delete(final String code){
        // Recreates the dialog when an earlier load has already dismissed and nulled it.
        if (progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.technology_news), getString(R.string.str_load));
        }
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode",code);
        params.put("relatedType", 4);
        params.put("optype", 6);
        postDataForEntity("http://www.newsportal.example/changedig/behav/addBehva", params, new CallBack<MessagesEntity>(){
            @Override
            public void onSuccess(MessagesEntity data) {
                //接口返回数据成功
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                showShortToast(data.getMsg());
                // With offset and opType cleared, the reload goes out as optype 0 with no offset
                // and replaces the list with a fresh first page.
                offset = null;
                opType = 0;
                getHomeNewList(true);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure only the dialog is hidden; the list is not reloaded.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                //关闭进度条对话框
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }
}
