/*
 * Shows a paged list of products for one activity, whose code arrives through the fragment
 * arguments. newInstance stores the code, initPreViewAction reads it back, loadContentView
 * inflates and binds the pull-to-refresh list, initViews adds an empty-state view, initData
 * attaches an adapter over mProductList, and setMoreAction makes the first request. getListData
 * sends the activity code and page number; on success it replaces or extends mProductList, moves
 * pageNum on and reports the total record count to the TabCountListener. Rows open the poster's
 * home page, the enterprise home page or the product details screen.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.entity.ProductListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.ProductDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动-》新产品列表
 */
public class ActivitionProductListFragment extends BaseFragment {
    private static String TAG = ActivitionProductListFragment.class.getSimpleName();
    /**
     * Filled in by the ButterKnife.bind call in loadContentView, so it is null before that call
     * and after unbinding.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView lvActivitionProductList;
    /**
     * 每页显示的条数
     */
    private static int pageSize = 10;
    /**
     * 当前页码
     */
    private int pageNum = 1;
    /**
     * Read from the arguments in initPreViewAction and sent as the activityCode parameter of every
     * request.
     */
    private String activityCode;
    /**
     * Shared with the adapter, which reads this same list; getListData changes it in place and
     * then notifies, so reassigning the field would leave the adapter showing the old list.
     */
    List<ProductEntity> mProductList = new ArrayList<>();
    /**
     * onSuccess calls this without a null check, so setTabCountListener must be called before the
     * first response arrives.
     */
    private TabCountListener listener;

    /**
     * The key used here must match the one initPreViewAction reads, or activityCode ends up null.
     */
    public static ActivitionProductListFragment newInstance(String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_detail_code", activityCode);
        ActivitionProductListFragment guestListFragment = new ActivitionProductListFragment();
        guestListFragment.setArguments(bundle);
        return guestListFragment;
    }
    /**
     * 初始化view布局之前的数据操作放在此函数中
     */
    @Override
    protected void initPreViewAction(){
        // getArguments is non-null only when arguments were set, as newInstance does.
        activityCode = getArguments().getString("activity_detail_code");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity becomes the context for the empty view, the adapter and the item-click
        // intent.
        mContext =activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout parameters are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_activition_product_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Only pull-from-end is enabled, so the one refresh gesture loads the next page; there is
        // no pull-down reload.
        lvActivitionProductList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The empty-state view starts hidden and its button is made invisible; once registered as
        // the list's empty view, it shows only while the adapter has no rows.
        NoDataView empty = new NoDataView(mContext);
        empty.setButtonVisibility(View.INVISIBLE);
        empty.setHintText("暂无企业产品");
        empty.setVisibility(View.GONE);
        empty.setGravity(Gravity.CENTER);
        ((ViewGroup) lvActivitionProductList.getParent()).addView(empty);
        lvActivitionProductList.setEmptyView(empty);
    }

    @Override
    protected void initData() {
        commonAdapter = new CommonAdapter<ProductEntity>(mContext, R.layout.item_list_activition_product, mProductList) {

            @Override
            protected void convert(ViewHolder viewHolder, final ProductEntity item, int position) {
                // A null item leaves the recycled row untouched, still showing whatever it last
                // displayed.
                if (item != null) {
                    viewHolder.setText(R.id.tv_report_title, item.getTitle());
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    // The name and the avatar both open the same user home page with the item's
                    // user code.
                    viewHolder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    ImageView ivUser = viewHolder.getView(R.id.iv_head_icon);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getUserImg(), ivUser);
                    viewHolder.getView(R.id.iv_head_icon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    ImageView ivProduct = (ImageView) viewHolder.getView(R.id.iv_activition_poster);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getPicture(), ivProduct);
                    // The company row shows only for a non-empty enterprise name; the else branch
                    // has to hide it again because rows are recycled and could still show an
                    // earlier item's company.
                    if (!StringUtils.isEmpty(item.getEnterpriseName())) {
                        viewHolder.getView(R.id.ll_product_company).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_product_company_name, item.getEnterpriseName());
                        viewHolder.getView(R.id.ll_product_company).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), EnterpriseHomePageActivity.class);
                                intent.putExtra("enterprise_code", item.getEnterpriseCode());
                                startActivity(intent);
                            }
                        });
                    } else {
                        viewHolder.getView(R.id.ll_product_company).setVisibility(View.GONE);
                    }
                    viewHolder.setText(R.id.tv_product_publish_time, item.getEditTime());
                }
            }
        };
        lvActivitionProductList.setAdapter(commonAdapter);
    }

    @Override
    protected void setListener() {
        //上拉加载
        lvActivitionProductList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up passes true, which asks for the current pageNum instead of page 1.
                getListData(true);
            }
        });
        //listview的entry点击事件
        lvActivitionProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // position comes straight from the click callback and is used as an index into
                // mProductList.
                intent.putExtra("product_detail_code",mProductList.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // First load: isMore is false, so page 1 is requested and the list is replaced.
        getListData(false);
    }

    /**
     * 获取数据
     */
    private void getListData(final boolean isMore) {
        String url = "http://www.portal.example/activity/product/list";
        // activityCode, pageSize and pageNum go to the fixed endpoint as parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        params.put("pageSize", pageSize);
        // Example: the first load asks for page 1, and success sets pageNum to 2, so the next
        // pull-up asks for page 2; any non-more call goes back to page 1.
        final int requestPage = isMore ? pageNum : 1;
        // pageNum is sent as a string while pageSize goes in as an int.
        params.put("pageNum", requestPage + "");
        postDataForEntity(url, params, new CallBack<ProductListData>() {

            @Override
            public void onSuccess(ProductListData data) {
                // Both the success and failure paths stop the pull indicator so it does not keep
                // spinning.
                lvActivitionProductList.onRefreshComplete();
                listener.setTabCount(data.getPage().getTotalRecord());
                // pageNum moves only on success, so after a failed request the next pull asks for
                // the same page again.
                pageNum = requestPage + 1;
                ArrayList<ProductEntity> products = (ArrayList<ProductEntity>) data.getPage().getResults();
                if (isMore) {  //上拉加载属性
                    // A page shorter than pageSize, for example 7 of 10, counts as the last page
                    // and shows the toast; its items are still appended.
                    if(products.size()<pageSize){
                        showShortToast(getString(R.string.has_arrive_last_page));           //Toast提示已经为最后一页
                    }
                    mProductList.addAll(products);
                }else{
                    // A fresh load clears the list first, so reloading does not duplicate rows.
                    mProductList.clear();
                    mProductList.addAll(products);
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the list and pageNum stay as they were.
                lvActivitionProductList.onRefreshComplete();
            }
        });
    }
    /**
     * Created in initData; the success path calls notifyDataSetChanged on it, so initData must
     * have run before any response is handled.
     */
    CommonAdapter commonAdapter;

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

}
