/*
 * Shows one activity's submitted products for a single review state as a paged pull-to-refresh
 * list. The state, activity code and page type are passed in through newInstance's argument bundle
 * and read back in initPreViewAction. getListData posts the activity code, page and state to the
 * server. A refresh replaces mProductList and reports the server's total to the TabCountListener,
 * while a pull-up appends to it. mProductList backs the adapter, whose row layout depends on
 * pageType and listType, and rows open ProductManageDetailActivity. A delete from a row's
 * long-press menu, or a refresh broadcast, reloads page one.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ProductData;
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.ProductManageDetailActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 活动详情产品管理tab
 */
public class ProductManageFragment extends BaseFragment {

    private static String TAG = ProductManageFragment.class.getSimpleName();

    /**
     * Public argument key for the activity code; newInstance writes it and initPreViewAction reads
     * it back.
     */
    public static final String ACTIVITY_CODE = "activity_code";

    /**
     * 列表状态
     */
    private int listType;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    /**
     * Created in initViews and shown by setMoreAction; listLoadFinish dismisses it and then clears
     * this field.
     */
    private Dialog progressDialog;
    private static final String LIST_TYPE = "list_type";
    private String mActivityCode = "";
    /**
     * Backing list shared with the adapter. It is only changed in place and then followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private ArrayList<ProductEntity> mProductList = new ArrayList<>();
    private CommonAdapter productAdapter;
    /**
     * Sent as the page size on every request, and also the threshold for the last-page toast.
     */
    private static int pageSize = 10;
    /**
     * Next page to request on pull-up. It starts at 1 and, after each success, is set to one past
     * the page just loaded.
     */
    private int pageNum = 1;
    /**
     * Receives the server's total record count after each first-page load; the host sets it
     * through setTabCountListener.
     */
    private TabCountListener listener;
    /**
     * 0 hides the publisher details in rows and 1 shows them; the value is also passed to the
     * detail screen as activity_type.
     */
    private int pageType;

    public ProductManageFragment() {

    }

    /**
     * The "currentPageType" literal written here must match the key read in initPreViewAction.
     */
    public static ProductManageFragment newInstance(int listType, int activityPageType, String activityCode) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, listType);
        args.putString(ACTIVITY_CODE, activityCode);
        args.putInt("currentPageType", activityPageType);
        ProductManageFragment fragment = new ProductManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        pageType = getArguments().getInt("currentPageType", 0);
        // Missing arguments fall back to page type 0 and list state 2. The state is sent as the
        // request's state parameter and picks the row layout: 1 shows no review time, 2 shows the
        // review time, and 3 also shows the refusal reason and adds click and delete handlers.
        listType = getArguments().getInt(LIST_TYPE, 2);
        mActivityCode = getArguments().getString(ACTIVITY_CODE);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Loading dialog with the str_load text, shown before the first request.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // Any broadcast with this action reloads page one; the receiver is unregistered in
        // onDestroyView, so the two calls must stay paired.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PRODUCT_LIST"));
        // Rows read pageType and listType when they are bound. Both are fixed once
        // initPreViewAction has run, so every row of this fragment takes the same branches.
        productAdapter = new CommonAdapter<ProductEntity>(mContext, R.layout.item_list_activition_product_manage, mProductList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ProductEntity item, int position) {
                if (item != null) {
                    // Page type 0 hides the publisher block and gives the title two lines.
                    if (pageType == 0) {
                        viewHolder.getView(R.id.ll_pulish_info).setVisibility(View.GONE);
                        TextView tvActName = viewHolder.getView(R.id.tv_product_name);
                        tvActName.setLines(2);
                    } else if (1 == pageType) {
                        viewHolder.getView(R.id.ll_pulish_info).setVisibility(View.VISIBLE);
                        ImageView userIcon = viewHolder.getView(R.id.img_project_publish_header);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userIcon);
                        viewHolder.setText(R.id.tv_product_publish_name, item.getUserName());
                        // The company row is set visible or gone on every bind, because recycled
                        // row views keep the visibility left by an earlier item.
                        if (!StringUtils.isEmpty(item.getEnterpriseName())) {
                            viewHolder.getView(R.id.ll_product_company).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tv_product_company_name, item.getEnterpriseName());
                        } else {
                            viewHolder.getView(R.id.ll_product_company).setVisibility(View.GONE);
                        }
                    }
                    viewHolder.setText(R.id.tv_product_name, item.getTitle());
                    ImageView productPic = viewHolder.getView(R.id.img_product_icon);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getPicture(), productPic);
                    viewHolder.setText(R.id.tv_product_publish_time, "提交时间：" + item.getEditTime());
                    if (listType == 2) {
                        viewHolder.getView(R.id.tv_product_passed_time).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_product_passed_time, "审核时间：" + item.getCheckTime());
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                    } else if (listType == 1) {
                        viewHolder.getView(R.id.tv_product_passed_time).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                    } else if (listType == 3) {
                        viewHolder.getView(R.id.tv_product_passed_time).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_product_passed_time, "审核时间：" + item.getCheckTime());
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_refuse_reason, "未通过原因：" + item.getCheckText());
                        // Sets its own click listener on the row view, which opens the detail
                        // screen with the same extras as the list's item click.
                        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ProductManageDetailActivity.class);
                                intent.putExtra("activity_type", pageType);
                                intent.putExtra("detail_code", item.getCode());
                                intent.putExtra("checkState", listType);
                                startActivity(intent);
                            }
                        });
                        // A long press opens a one-entry menu whose entry deletes this item by its
                        // code; returning true consumes the press.
                        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                //弹出对话框
                                AlertDialog dialog = new AlertDialog.Builder(mContext, 3)
                                        .setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteProject(item.getCode());
                                            }
                                        })
                                        .create();
                                dialog.show();
                                return true;
                            }
                        });
                    }
                }
            }
        };
        lvList.setAdapter(productAdapter);
        // The list shows this view whenever the adapter is empty, including before the first load
        // completes.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容");
        lvList.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page one and replaces the list; pull-up fetches the next page
                // and appends it.
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductManageDetailActivity.class);
                intent.putExtra("activity_type", pageType);
                intent.putExtra("detail_code", mProductList.get(position).getCode());
                intent.putExtra("checkState", listType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The first load shows the dialog and fetches page one.
        progressDialog.show();
        getListData(false);
    }

    /**
     * @describe 获取列表数据
     */
    public void getListData(boolean isMore) {
        // The URL carries the enterprise id and a fixed roleId of 2; the other values go in the
        // post body.
        String url = "https://www.app-host.example/activity/product/manage" + "?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=" + 2;
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", mActivityCode);
        // pageNum is bumped after every success, so a "more" request sends the page after the last
        // one loaded; a refresh sends page 1.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", "" + requestPage);
        params.put("pageSize", "" + pageSize);
        // The state from listType (1, 2 or 3) filters which products the server returns.
        params.put("state", listType);
        postDataForEntity(url, params, new CallBack<ProductData>() {
            @Override
            public void onSuccess(ProductData data) {
                // Worked example: a refresh sends page 1 and sets pageNum to 2, a pull-up then
                // sends 2 and sets 3, and a later refresh sends 1 and resets pageNum to 2. On
                // failure pageNum is left unchanged, so a retried pull-up asks for the same page.
                pageNum = requestPage + 1;
                // Ends the refresh indicator and the dialog before the data is applied, whatever
                // the page contains.
                listLoadFinish();
                ArrayList<ProductEntity> products = (ArrayList<ProductEntity>) data.getPage().getResults();
                if (isMore) {
                    // With pageSize 10, a page of 7 results shows the last-page toast, and those 7
                    // are still appended.
                    if (products.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mProductList.addAll(products);
                } else {
                    // Only a first-page load updates the tab count, and it uses the server's total
                    // rather than the list size.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    // Clearing and then adding keeps the adapter's list object, so earlier pages
                    // are dropped in place.
                    mProductList.clear();
                    mProductList.addAll(products);
                }
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                // A failure only ends the loading UI; the list and the page counter stay as they
                // were.
                listLoadFinish();
            }
        });
    }

    /**
     * @describe 删除产品
     */
    private void deleteProject(String productCode) {
        String url = "https://www.app-host.example/activity/product/delete";
        Map<String, Object> map = new HashMap<>();
        map.put("code", productCode);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // A successful delete reloads page one, which also refreshes the tab count.
                getListData(false);
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                // Shows the server's message and ends any running refresh animation.
                showShortToast(msg);
                listLoadFinish();
            }
        });
    }

    /**
     * Registered in initData for the product-list refresh action; the action is checked again here
     * before page one is reloaded.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PRODUCT_LIST")) {
                getListData(false);
            }
        }
    };

    /**
     * Called on every success and failure so the pull-to-refresh indicator stops; the dialog field
     * is cleared after dismissing.
     */
    private void listLoadFinish() {
        lvList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the same activity that registered the receiver in initData, as
        // Android requires.
        getActivity().unregisterReceiver(receiver);
    }
}
