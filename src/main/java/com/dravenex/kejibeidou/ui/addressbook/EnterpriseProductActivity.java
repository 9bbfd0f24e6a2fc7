/*
 * Shows a paged, pull-to-refresh list of one enterprise's products, chosen by the group id in the
 * launching intent, and opens a product's detail screen on tap. getData asks for page 1 on
 * pull-down or pageNum on pull-up. parseData replaces or appends the rows, turns off pull-up once
 * every record is loaded, and moves pageNum past the page just received. listLoadFinish ends the
 * pull animation and closes the dialog after both success and failure. An empty-state view is
 * placed beside the list and shows while there are no rows.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.os.Bundle;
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
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseProductData;
import com.dravenex.kejibeidou.entity.EnterpriseProductEntity;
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
 * description：企业产品信息列表
 */
public class EnterpriseProductActivity extends BaseWithTitleActivity
{
    private static String TAG = EnterpriseProductActivity.class.getSimpleName();
    @BindView(R.id.lv_enterprise_product_listview)
    PullToRefreshListView lvProductListView;


    //列表适配器
    private CommonAdapter demandAdapter;
    //企业产品数据接收集合
    private List<EnterpriseProductEntity> productList = new ArrayList<>();

    //加载动画
    private Dialog progressDialog;
    //当前页
    private int pageNum = 1;
    //每页条数
    private int pageSize = 10;

    //组织编号
    private String groupId;

    @Override
    protected void initPreViewAction()
    {
        if (getIntent() != null)
        {
            groupId = getIntent().getStringExtra("group_id");
        }
    }

    @Override
    protected void initViews()
    {
        setContentView(R.layout.activity_enterprise_product);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData()
    {
        setTitleContent(R.drawable.back, getString(R.string.activition_manager_company_product), 0);
        progressDialog = getProgressDialog(getString(R.string.activition_manager_company_product), getString(R.string.str_load));

        // Each row shows the time, the title, a stats line and the product image. E.g. read 12,
        // comments 3 and likes 5 give "12浏览数  3评  5赞".
        demandAdapter = new CommonAdapter<EnterpriseProductEntity>(mActivity, R.layout.item_list_enterprise_product, productList)
        {
            @Override
            protected void convert(ViewHolder viewHolder, EnterpriseProductEntity item, int position)
            {
                viewHolder.setText(R.id.tv_create_time, item.getTimeFormat());
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.tv_button_show_info, item.getReadCount() + "浏览数  " + item.getCommentCount() + "评  " + item.getLikeCount() + "赞");
                ImageLoaderUtils.getInstance().loadListImage(mActivity, item.getImg(), (ImageView) viewHolder.getView(R.id.iv_product_img));
            }
        };
        lvProductListView.setAdapter(demandAdapter);
        //添加空布局
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("你还没有上传过产品\n请到PC端运营管理上传企业产品");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup) lvProductListView.getParent()).addView(noDataView);
        lvProductListView.setEmptyView(noDataView);


    }

    @Override
    protected void setListener()
    {
        // Pull-down reloads page 1 and replaces the rows, while pull-up asks for pageNum and
        // appends.
        lvProductListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                getData(true);
            }
        });
        lvProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // With one header row, a tap at position 1 maps to productList index 0, and that
                // product's code goes to the detail screen.
                Bundle bundle = new Bundle();
                // position counts the pull-to-refresh list's header rows too.
                bundle.putString("enterprise_product_detail_code", productList.get(position - ((ListView) parent).getHeaderViewsCount()).getCode());
                startActivity(EnterpriseProductDetailsActivity.class, bundle);

            }
        });
    }

    @Override
    protected void setMoreAction()
    {
        // First load, the same as a pull-down refresh.
        getData(false);
    }

    /**
     * 获取数据
     *
     * @param isMore 是否加载更多
     */
    private void getData(boolean isMore)
    {
        // Fixed before the request so the callback knows which page came back. pageNum only
        // advances in parseData after a page with results, so a failed load-more asks for the same
        // page again.
        final int requestPage = isMore ? pageNum : 1;
        if (progressDialog != null)
        {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("enterpriseCode", groupId);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("pageSize", pageSize + "");
        map.put("pageNum", requestPage + "");
        getDataForEntity("http://www.appservice.example/changedig/enterprise/product/shareList", map, new CallBack<EnterpriseProductData>()
        {
            @Override
            public void onSuccess(EnterpriseProductData data)
            {
                // A response without a page or results leaves the rows and pageNum as they are but
                // still ends the refresh.
                if (data.getPage() != null && data.getPage().getResults() != null)
                {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String msg, int errCode)
            {
                // Only error code 4099 shows a toast; every failure ends the refresh.
                if (errCode == 4099)
                {
                    showShortToast(R.string.on_content);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * 数据的显示设置
     */
    private void parseData(EnterpriseProductData data, boolean isMore, int requestPage)
    {
        List<EnterpriseProductEntity> list = data.getPage().getResults();
        // A refresh drops the old rows first, so page 1 is never appended onto itself.
        if (!isMore)
        {
            productList.clear();
        }
        productList.addAll(list);
        demandAdapter.notifyDataSetChanged();
        // Once the row count reaches totalRecord, only pull-down stays on. E.g. totalRecord 23
        // with pageSize 10: pages 1 and 2 keep BOTH. Page 3 brings the count to 23, switches to
        // PULL_FROM_START and, since requestPage is 3, shows the last-page toast.
        if (productList.size() >= data.getPage().getTotalRecord())
        {
            lvProductListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Skipped for page 1 so a single-page or empty result doesn't announce a last page.
            if (requestPage > 1 && productList.size() > 0)
            {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        else
        {
            lvProductListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // pageNum always holds the next page to fetch, e.g. 2 after any refresh.
        pageNum = requestPage + 1;
    }

    private void listLoadFinish()
    {
        // Called from both callbacks so the list leaves its pulling state even when the request
        // fails.
        lvProductListView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }


}
