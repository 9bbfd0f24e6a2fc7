/*
 * Shows the logged-in user's collected news as a list. The list is fetched from the server by user
 * code and drawn by a CommonAdapter over newsList. newsList is the shared state: each successful
 * fetch clears and refills it, and the tap and long-press handlers index into it by position to
 * get an item code. A tap opens the detail screen with request code 1, and a RESULT_OK return
 * triggers a fresh fetch; a long press offers delete, which posts the removal and then refetches.
 * The progress dialog is created in initData, so fetches and deletes need initData to have run
 * first.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.NewsCollection;
import com.dravenex.kejibeidou.entity.NewsEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.InformationDetailsActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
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
 * 我的资讯Fragment
 */
public class MyNewsFragment extends BaseFragment {


    @BindView(R.id.linearLayout_fragment_listView)
    LinearLayout linearLayout;
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private Dialog dialog;
    /**
     * Backs the list with newsList itself, so changes to newsList appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter newsAdapter;
    private NoDataView noDataView;
    /**
     * Single-entry menu for the long-press dialog; the click handler ignores which entry was
     * picked, so any choice deletes.
     */
    private String[] items = new String[]{"删除"};
    private List<NewsEntity> newsList = new ArrayList<>();
    private String pageSize = "10";
    private int opType = 0;
    /**
     * Guards setMoreAction so it fetches only on its first call; later calls do nothing.
     */
    private boolean isLoad = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is the context used for the adapter, the empty-state view and the intents
        // below.
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lv, null);
        // Fills linearLayout and listView through MyNewsFragment_ViewBinding; both ids must exist
        // in fragment_lv or binding throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        newsAdapter = new CommonAdapter<NewsEntity>(mContext, R.layout.item_collection_information, newsList) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {

                holder.setText(R.id.tv_title, entity.getHeadline());
                holder.setText(R.id.tv_source, entity.getSource());
                holder.setText(R.id.tv_publish_time, entity.getCheckTimeForm());
//                图片处理
                LinearLayout llThreePic = holder.getView(R.id.ll_three_pic);
                ImageView ivOnePic = holder.getView(R.id.iv_one_pic);


                List<String> imgList = entity.getImgs();
                String imgState = entity.getImgState();
                Log.e("", "");
                // imgState chooses the row layout. "1" shows one image when at least one URL
                // exists. "3" shows three images when there are at least three URLs and falls back
                // to one image for one or two; for example, two URLs give the single view with the
                // first URL. Any other state shows the single view, loading an empty string when
                // there are no URLs.
                if ("1".equals(imgState)) {
                    if (imgList != null && imgList.size() >= 1) {
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivOnePic);
                    }
                } else if ("3".equals(imgState)) {
                    if (imgList != null && imgList.size() >= 3) {
                        llThreePic.setVisibility(View.VISIBLE);
                        ivOnePic.setVisibility(View.GONE);
                        // The three-image views are looked up only in this branch, since the other
                        // branches hide their container.
                        ImageView ivFirstPic = holder.getView(R.id.iv_first_pic);
                        ImageView ivSecondPic = holder.getView(R.id.iv_second_pic);
                        ImageView ivThirdPic = holder.getView(R.id.iv_third_pic);

                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivFirstPic);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(1), ivSecondPic);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(2), ivThirdPic);
                    } else if (imgList != null && !imgList.isEmpty()) {
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList.get(0), ivOnePic);
                    }
                } else {
                    llThreePic.setVisibility(View.GONE);
                    ivOnePic.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), imgList != null && !imgList.isEmpty() ? imgList.get(0) : "", ivOnePic);
                }


            }
        };
        listView.setAdapter(newsAdapter);

        // Pulling is turned off for this list, so while this mode holds the refresh listeners in
        // setListener are not reached by pull gestures.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {
        dialog = getProgressDialog("", "");
        // The empty-state view is built here but not attached; getDataFromServer adds it to
        // linearLayout only when a response has no page.
        noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        noDataView.setButtonVisibility(View.GONE);
        linearLayout.setGravity(Gravity.CENTER);
        // Passing this compiles because the fragment is a View.OnClickListener through
        // BaseFragment.
        noDataView.setOnClickListener(this);

    }

    @Override
    protected void setMoreAction() {
        if (isLoad) {
            getDataFromServer();
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        // Unlike setMoreAction, this refetches on every call.
        getDataFromServer();
    }

    private void getDataFromServer() {
        dialog.show();
        String url = "http://www.newsapp.example/changedig/user/collect/collectNewsList";
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the login user's code; the whole collection comes back in
        // one response, with no page index sent.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<NewsCollection>() {

            @Override
            public void onSuccess(NewsCollection data) {
                if (data.getPage() != null) {
                    listView.setVisibility(View.VISIBLE);
                    // removeView does nothing when noDataView isn't currently a child, so this
                    // works whether or not it was shown before.
                    linearLayout.removeView(noDataView);
                    // The list is replaced, not appended, so each fetch shows exactly the results
                    // the server currently returns.
                    newsList.clear();
                    newsList.addAll(data.getPage().getResults());
                    newsAdapter.notifyDataSetChanged();
                } else {
//                  无数据
                    listView.setVisibility(View.GONE);
                    // Removing before adding keeps noDataView attached once; adding a view that
                    // already has a parent would throw IllegalStateException.
                    linearLayout.removeView(noDataView);
                    linearLayout.addView(noDataView);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorString, int errorType) {
                // On failure the list keeps whatever the previous fetch loaded.
                showShortToast(errorString);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                opType = 8;
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                opType = 7;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, InformationDetailsActivity.class);
                // Position indexes newsList directly; the detail screen receives the item's code
                // under "news_detail_code".
                intent.putExtra("news_detail_code", newsList.get(position).getCode());
                // Request code 1 is matched in onActivityResult to refetch after the detail screen
                // returns.
                startActivityForResult(intent, 1);
            }
        });

        // The long-click listener is set on the inner ListView returned by getRefreshableView.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, 3)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is final so this callback can still read it after the
                                // dialog is shown.
                                delCollection(newsList.get(position).getCode());
                            }
                        }).create().show();

                // Returning true consumes the long press, so the item click handler doesn't also
                // fire.
                return true;
            }
        });
    }

    private void delCollection(String itemCode) {
//        从服务器删除该条目，删除成功刷新列表
        dialog.show();
        String url = "http://www.newsapp.example/changedig/behav/delBehva";
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("relatedCode", itemCode);
        // relatedType and optype are sent as Integers, which is why this map takes Object values.
        map.put("relatedType", 4);
        map.put("optype", 2);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                // isShowing guards dismiss here, and the fetch below shows the same dialog again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                showShortToast(getString(R.string.str_cancel_collection));
                // After a successful delete the full list is refetched rather than removing the
                // row locally.
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String errorString, int errorType) {
                // Only errors of type 4099 are shown to the user; other failures just close the
                // dialog.
                if (errorType == 4099) {
                    showShortToast(errorString);
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // -1 is Activity.RESULT_OK; any other result leaves the list as it is.
                if (resultCode == -1) {
                    getDataFromServer();
                }
                break;

            default:
                break;
        }
    }
}
