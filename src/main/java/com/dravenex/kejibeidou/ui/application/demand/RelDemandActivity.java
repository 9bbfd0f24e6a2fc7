/*
 * Shows a paged, pull-to-refresh list of the demands related to one scheme, whose code comes from
 * the schemeCode intent extra, and lets the user delete a relation by swiping a row open.
 * getDataFromServer requests page 1 or the next page, parseData merges the results into list and
 * advances page, and listLoadFinish stops the refresh and hides the dialog. Each bound row gets
 * its listeners from setListItemListener: the front view opens the demand detail, and the delete
 * icon asks for confirmation and calls deleteItem, which posts the relation code and reloads page
 * 1. opendItems tracks swiped-open rows so that opening one closes the others.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.RelDemandData;
import com.dravenex.kejibeidou.entity.demand.RelDemandEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联需求
 */
public class RelDemandActivity extends BaseWithTitleActivity {

    private String schemeCode;//跳转携带的方案编码

    @BindView(R.id.listView_activity_single_listView) PullToRefreshListView listView;
    private CommonAdapter adapter;
    private Dialog progressDialog;
    private List<RelDemandEntity> list = new ArrayList<>();
    /**
     * Rows currently swiped open; the swipe listener adds and removes them, and closeAllLayout
     * closes and clears them all.
     */
    private ArrayList<SwipeLayout> opendItems = new ArrayList<>();
    /**
     * Next page a pull-up requests; it is set only after a successful parse, so a failed load asks
     * for the same page again.
     */
    private int page = 1;

    @Override protected void initPreViewAction() {
        // schemeCode stays null if the extra is missing and is then sent as a null solutionCode.
        schemeCode = getIntent().getStringExtra("schemeCode");
    }

    @Override protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override protected void initData() {
        setTitleContent(R.drawable.back, "关联的需求", 0);
        progressDialog = getProgressDialog("关联的需求", getString(R.string.str_load));
        adapter = new CommonAdapter<RelDemandEntity>(mActivity, R.layout.item_activity_rel_demand, list) {

            @Override protected void convert(ViewHolder viewHolder, RelDemandEntity item, int position) {
                // Listeners are set again on every bind, so a recycled row's click and delete
                // handlers always use the position it now shows.
                setListItemListener(viewHolder, position, true);
                viewHolder.setText(R.id.tv_title, item.getTitle());
                //展示标题图片
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                //加载用户头像
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(),
                        (ImageView) viewHolder.getView(R.id.imageView_graphics_activity_pulledScheme));
                //用户信息
                viewHolder.setText(R.id.tv_userName_activity_pulledScheme, item.getUserName());
                //提交时间
                viewHolder.setText(R.id.tv_push_time, "提交时间：" + item.getSubmitTime());
                //设置删除按钮的样式
                ImageView ivDelete = viewHolder.getView(R.id.iv_delete);
                // On the first bind of a view, the delete icon's drawable from the layout is saved
                // as a tag under the icon's own id, so it can be restored after a recycled view
                // was switched to the gray icon.
                if (ivDelete.getTag(R.id.iv_delete) == null) {
                    ivDelete.setTag(R.id.iv_delete, ivDelete.getDrawable());
                }
                // Only status -1 rows get the original icon and a visible state label; every other
                // status gets the gray icon, and tapping delete on such a row does nothing.
                if (item.getStatus() != -1) {
                    ivDelete.setImageResource(R.drawable.img_gray_delete);
                    viewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                } else {
                    ivDelete.setImageDrawable((Drawable) ivDelete.getTag(R.id.iv_delete));
                    //显示状态提示
                    viewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                }
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时还没有相关联的需求");
        listView.setEmptyView(noDataView);
    }

    //设置监听
    @Override protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
    }

    @Override protected void setMoreAction() {
        // The first load replaces the list with page 1.
        getDataFromServer(false);
    }

    /**
     * 从网络获取数据
     */
    private void getDataFromServer(final boolean isMore) {
        // A pull-down always asks for page 1; a pull-up asks for page, for example 3 after pages 1
        // and 2 have loaded.
        final int requestPage = isMore ? page : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("solutionCode", schemeCode);
        map.put("page", requestPage + "");
        getDataForEntity("http://www.api-host.example/demand/app/relDemand", map, new CallBack<RelDemandData>() {
            @Override
            public void onSuccess(RelDemandData data) {
                //拆分数据
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                //数据为空的时候
                if (errorType == 4099) {
                    // Only errorType 4099 shows a toast; the refresh still ends on every failure.
                    showShortToast(R.string.on_content);
                }
                listLoadFinish();
            }
        });
    }

    private void parseData(RelDemandData data, boolean isMore, int requestPage) {
        List<RelDemandEntity> l = data.getPage().getResults();
        if (!isMore) {
            // A refresh clears the old rows first; a load-more appends, so list grows by one page
            // each time.
            list.clear();
        }
        list.addAll(l);
        adapter.notifyDataSetChanged();
        // With totalRecord 12 and 10 rows per page, page 1 leaves 10 rows and keeps BOTH; page 2
        // brings the count to 12, switches to pull-down only and shows the last-page toast because
        // requestPage is 2.
        if (list.size() >= data.getPage().getTotalRecord()) {//判断数据是否已全部加载
            //刷新模式（下拉）
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (requestPage > 1 && list.size() > 0) {//判断集合长度否大于0
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            //刷新模式（都可以）
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        page = requestPage + 1;
    }

    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog reference is kept, so later loads and deletes show the same dialog again.
            progressDialog.dismiss();
        }
    }

    private void setListItemListener(ViewHolder viewHolder, final int position, boolean isCanSwipe) {
        final ImageView delete = viewHolder.getView(R.id.iv_delete);
        // The row's convert view must be a SwipeLayout, or this cast throws ClassCastException.
        final SwipeLayout swipeLayout = (SwipeLayout) viewHolder.getConvertView();
        swipeLayout.setCanSwipe(isCanSwipe);
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                opendItems.remove(swipeLayout);
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                opendItems.add(swipeLayout);
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Closing every tracked open row before this one opens leaves only this row swiped
                // open.
                closeAllLayout();
                opendItems.add(swipeLayout);
            }
        });
        swipeLayout.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //跳转到需求详情
                Intent intent = new Intent(mActivity, DemandDetailActivity.class);
                // Opens the demand detail with the row's demand code, not the relation code that
                // deletion uses.
                intent.putExtra("demand_detail_code", list.get(position).getCode());
                startActivity(intent);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only status -1 rows can be deleted, matching the icon chosen in convert; any
                // other status ignores the tap.
                if (list.get(position).getStatus() == -1) {
                    String alertContent = "确定要删除此需求吗？";
                    new EmccAlertDialog(mActivity).builder().setMsg(alertContent)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    // Deletion starts only from the confirm button.
                                    deleteItem(position);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override public void onClick(View view) {//取消操作
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 删除需求
     */
    private void deleteItem(int position) {
        // progressDialog is set in initData and never cleared in this class, so it is non-null
        // here.
        progressDialog.show();
        String url = "http://www.api-host.example/demand/app/reldemand/delete";
        Map<String, Object> map = new HashMap<>();
        // The server takes an array of codes; this sends one, the relation code of the row at the
        // captured position.
        map.put("codes", new String[] {list.get(position).getRelCode()});
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                //重新获取数据
                getDataFromServer(false);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 is logged; every failure dismisses the dialog.
                if (errorType == 4099) {
                    LogUtils.e("ERROR_DATAWORK", "数据异常：" +
                            e.getMessage());
                }
                progressDialog.dismiss();
                showShortToast(getString(R.string.delete_failure));
            }
        });
    }

    /**
     * close all open layouts;
     */
    private void closeAllLayout() {
        // Nothing to do when no row is open.
        if (opendItems.size() != 0) {
            for (SwipeLayout layout : opendItems) {
                layout.close(true, false);
            }
            // The list is emptied after the loop, not during it, because removing from an
            // ArrayList inside a for-each over it throws ConcurrentModificationException.
            opendItems.clear();
        }
    }

}
