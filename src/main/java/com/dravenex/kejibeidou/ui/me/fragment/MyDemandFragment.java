/*
 * Shows the user's collected demands as a paged list. Pull down reloads page 1 and replaces the
 * rows; pull up requests the stored next page and appends to them. getDataFromServer picks the
 * page, parseData merges the results, updates page and switches the refresh mode, and
 * listLoadFinish ends the refresh and hides the dialog on both success and failure. A long press
 * cancels a collection and reloads from page 1. A detail screen returning RESULT_OK also reloads
 * from page 1.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandCollectData;
import com.dravenex.kejibeidou.entity.demand.DemandCollectEntity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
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

public class MyDemandFragment extends BaseFragment {

    private final static String TAG = MyDemandFragment.class.getSimpleName();
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private Dialog progressDialog;
    /**
     * Entries of the long-press menu. With only one entry, the which index is not checked.
     */
    private String[] items = {"删除"};
    /**
     * Rows shown by the adapter. parseData either replaces them or appends to them, depending on
     * isMore.
     */
    private List<DemandCollectEntity> demandCollects = new ArrayList<>();
    /**
     * Next page to request; refreshes ask for page 1 and each successful parse sets the page after.
     */
    private int page = 1;
    @BindView(R.id.linearLayout_fragment_listView)
    LinearLayout linearLayout;
    /**
     * One-shot flag, so setMoreAction loads only on its first call. Later loads come from
     * setFragmentExtraAction, pulls, deletes and activity results.
     */
    private boolean isLoad = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Uses the same row layout as the collection list: title, user name, avatar, a user-block
        // click that opens the home page, and the cover image.
        adapter = new CommonAdapter<DemandCollectEntity>(mContext, R.layout.item_list_my_collection, demandCollects) {
            @Override
            protected void convert(ViewHolder viewHolder, final DemandCollectEntity item, int position) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getUserName());
                ImageView userImg = viewHolder.getView(R.id.imageView_graphics_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mContext,item.getUserImg(), userImg);
                viewHolder.setOnClickListener(R.id.linearLayout_userInfo_item_list_collection, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                ImageView img = viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadListImage(mContext, item.getImageUrl(), img);
            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The dialog is created here. getDataFromServer and listLoadFinish check it for null, so a
        // load started before this runs shows no dialog.
        progressDialog = getProgressDialog("", "");
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup)listView.getParent()).addView(noDataView);
        listView.setEmptyView(noDataView);
    }


    @Override
    protected void setMoreAction() {
        if (isLoad) {
            getDataFromServer(false);
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        // Pull down means isMore is false, so page 1 is requested and the rows are replaced. Pull
        // up means isMore is true, so the stored page is requested and the rows are appended.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DemandDetailActivity.class);
                // The pull-to-refresh header comes first in the list's positions.
                intent.putExtra("demand_detail_code",demandCollects.get(position - ((ListView) parent).getHeaderViewsCount()).getCode());
                // Request code 1 is handled in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        // Registered on the inner ListView, so position also counts the header and must be reduced
        // by it. Returning true keeps the tap listener from firing too.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delCollection(demandCollects.get(position - ((ListView) parent).getHeaderViewsCount()).getCode());
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });
    }

    private void getDataFromServer(final boolean isMore) {
        // The next page is used only when loading more. For example, after pages 1 and 2 have
        // loaded, page is 3: a pull up requests 3 and a pull down requests 1.
        final int requestPage = isMore ? page : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String,String> map = new HashMap<>();
        map.put("page",requestPage+"");
        getDataForEntity("http://www.server.example/demand/app/myCollect", map, new CallBack<DemandCollectData>() {
            @Override
            public void onSuccess(DemandCollectData data) {
                // data itself is dereferenced without a check. A missing page or result list
                // leaves the rows and page unchanged, but listLoadFinish still runs.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only error type 4099 shows a toast. page is not advanced, so the next pull up
                // asks for the same page again.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * Compares the row count with the server's totalRecord to decide whether more pages remain.
     * For example, with totalRecord 25 and 10 rows per page, page 2 gives 20 rows, so the mode is
     * BOTH. Page 3 gives 25 rows, so the mode becomes PULL_FROM_START and the end-of-list toast
     * shows because requestPage is 3.
     */
    private void parseData(DemandCollectData data, boolean isMore, int requestPage) {
        List<DemandCollectEntity> list = data.getPage().getResults();
        if (!isMore) {
            demandCollects.clear();
        }
        demandCollects.addAll(list);
        adapter.notifyDataSetChanged();
        if (demandCollects.size() >= data.getPage().getTotalRecord()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The requestPage > 1 check keeps the end-of-list toast from showing when the whole
            // list fits on the first page.
            if (requestPage > 1 && demandCollects.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Set to the page after the one just loaded, once the toast condition has been tested.
        page = requestPage + 1;
    }

    /**
     * Always ends the pull-to-refresh state, even when the load came from setMoreAction rather
     * than a pull, and hides the dialog only if it is showing.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends only the demand code. On success it reloads from page 1, which drops any appended
     * pages. On failure only error types 4099 and 4101 produce a toast, but the dialog is
     * dismissed in every case.
     */
    private void delCollection(String code) {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("demandCode", code);
        getDataForEntity("http://www.server.example/demand/app/cancelCollect", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                showShortToast("取消收藏");
                getDataFromServer(false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                if (4099 == errorType) {
                    showShortToast("收藏操作失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, from the item tap, is handled. RESULT_OK reloads page 1.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer(false);
                }
                break;
        }
    }
}
