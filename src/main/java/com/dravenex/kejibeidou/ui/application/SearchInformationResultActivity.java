/*
 * Shows paged news search results for a keyword passed in the launching Intent. The keyword,
 * enterprise id, user code and paging values are sent in a GET request. Pulling down reloads page
 * 1 and replaces the list, and pulling up asks for page pageNum and appends to it. parseData
 * advances pageNum, switches the refresh mode from the hasMore flag and shows the server's total
 * hit count. Rows colour the keyword inside each headline, and tapping a row opens the news
 * details screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SearchInformationData;
import com.dravenex.kejibeidou.entity.SearchInformationEntity;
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

public class SearchInformationResultActivity extends BaseWithTitleActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    @BindView(R.id.ptlv_search_listview)
    PullToRefreshListView ptlvSearchListview;
    @BindView(R.id.nodv_search_no_data_view)
    NoDataView nodvSearchNoDataView;

    private String keywords;
    /**
     * The page size is kept as a String because it is sent as-is; parseData parses it to an int
     * only for the last-page check.
     */
    private String pageSize = "10";
    /**
     * pageNum is the next page to request. A reload asks for page 1 instead; after each page that
     * parses, pageNum is set to the page after it.
     */
    private int pageNum = 1;
    private List<SearchInformationEntity> datas = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // The launch Intent must carry extras with a "keywords" String, because getExtras() is
        // null otherwise.
        keywords = getIntent().getExtras().getString("keywords");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_information_result);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        etSearch.setText(keywords);
        // This dialog exists only until the first load ends, because listLoadFinish sets it to
        // null after dismissing it.
        progressDialog = getProgressDialog(getString(R.string.str_information_search), getString(R.string.str_load));
        commonAdapter = new CommonAdapter<SearchInformationEntity>(mActivity, R.layout.item_list_search_common_listview, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchInformationEntity item, int position) {
                TextView tvTitle = viewHolder.getView(R.id.tv_item_search_title);
                viewHolder.setText(R.id.tv_item_search_data, item.getCheckTimeForm());

                // Headline highlighting tries the whole keyword first; with headline "科技新闻" and
                // keyword "新闻", characters 2 to 4 are coloured. If there is no whole match, only
                // the first keyword character found in the headline is coloured.
                if (!StringUtils.isEmpty(keywords)) {
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            mActivity.getResources().getColor(R.color.color_font_blue_a10));

                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getHeadline());
                    int index = item.getHeadline().indexOf(keywords);
                    if (index == -1) {
                        char[] keys = keywords.trim().toCharArray();
                        for (char c : keys) {
                            ForegroundColorSpan span1 = new ForegroundColorSpan(
                                    mActivity.getResources().getColor(R.color.color_font_blue_a10));

                            SpannableStringBuilder builder1 = new SpannableStringBuilder(item.getHeadline());
                            int index1 = item.getHeadline().indexOf(c + "");
                            if (index1 != -1) {
                                builder1.setSpan(span1, index1, (c + "").length() + index1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvTitle.setText(builder1);
                                // Returning ends convert at the first matching character.
                                return;
                            } else {
                                // Resetting the plain headline clears any span left on a recycled
                                // row view.
                                tvTitle.setText(item.getHeadline());
                            }
                        }
                    } else {
                        builder.setSpan(span, index, keywords.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTitle.setText(builder);
                    }
                } else {
                    tvTitle.setText(item.getHeadline());
                }
            }
        };
        ptlvSearchListview.setAdapter(commonAdapter);
        // The empty view comes from the layout; its button is hidden and it shows its own hint
        // text.
        ptlvSearchListview.setEmptyView(nodvSearchNoDataView);
        nodvSearchNoDataView.setButtonVisibility(View.GONE);
        nodvSearchNoDataView.setHintText("很遗憾没有找到相关内容");
    }

    @Override
    protected void setMoreAction() {
        // The first load is a reload, so it requests page 1.
        getData(false);
    }

    @Override
    protected void setListener() {
        ptlvSearchListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads from page 1 and replaces the current rows.
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up requests page pageNum and appends its rows.
                getData(true);
            }
        });
        ptlvSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,InformationDetailsActivity.class);
                // The tapped row's code is passed to the details screen as "news_detail_code".
                intent.putExtra("news_detail_code",datas.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick({R.id.et_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.tv_cancel:
                // 取消
                mActivity.finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isMore) {
        // The requested page is fixed here and captured by the callback, so parseData knows which
        // page came back. For example, with pageNum 3 a pull up requests 3, while a pull down
        // requests 1 and leaves pageNum at 2 after success.
        final int requestPage = isMore ? pageNum : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://app-server.example/changedig/news/search/searchApp";

        Map<String, String> param = new HashMap<>();
        param.put("qtext", keywords);
        param.put("enterpriseCode", mApplication.getEnterprise().getId());
        param.put("userCode", mApplication.getLoginUser().getCode());
        param.put("pageNum", requestPage + "");
        param.put("pageSize", pageSize);
        param.put("highlight", "0");

        // This is a GET request; the expert screen uses a POST request instead.
        getDataForEntity(url, param, new CallBack<SearchInformationData>() {

            @Override
            public void onSuccess(SearchInformationData data) {
                // When contents is null, parseData is skipped, so pageNum and the rows stay
                // unchanged.
                if (data.getContents() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void parseData(SearchInformationData data, boolean isMore, int requestPage) {
        // pageNum is derived from the page just received, not incremented, so a reload resets
        // paging to page 2.
        pageNum = requestPage + 1;
        List<SearchInformationEntity> list = data.getContents();
        // With more pages, both pull directions are allowed; on the last page, only pull down is
        // allowed.
        if (data.isHasMore()) {
            ptlvSearchListview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            ptlvSearchListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The check uses datas before it is cleared or appended. For example, 20 rows already
            // shown plus a final page gives 20 > 10, so the last-page toast appears.
            if (datas.size() > Integer.parseInt(pageSize)) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        // A reload clears the old rows before the new page is added; a pull up keeps them.
        if (!isMore) {
            datas.clear();
        }

        datas.addAll(list);
        commonAdapter.notifyDataSetChanged();
        if (list.size() > 0) {
            // The label shows the server's total hit count rather than datas.size(), and it is
            // left unchanged when the page is empty.
            tvSearchCount.setText("共" + data.getTotalHits() + "条记录");
        }
    }

    /**
     * 加载完成后对各控件的操作
     */
    private void listLoadFinish() {
        // The dialog is set to null after dismissal, so later loads show only the pull-to-refresh
        // indicator.
        ptlvSearchListview.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
