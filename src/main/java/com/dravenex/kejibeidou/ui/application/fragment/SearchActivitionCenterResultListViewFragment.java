/*
 * Shows search results of one type for a keyword and pages through them with pull-to-refresh. The
 * host supplies the type, keywords, load flag and a count TextView through setters. setMoreAction
 * runs the first search only while the load flag is set, and setFragmentExtraAction always starts
 * a fresh search. getData sends the query, and parseData replaces or appends results, adjusts the
 * pull mode and updates the count text. The adapter colours the keyword, or a single keyword
 * character, in each title.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchSingleData;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.ProductDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ReportDetailsActivity;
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
 * 搜索创新网-- ListViewFragment
 */
public class SearchActivitionCenterResultListViewFragment extends BaseFragment {

    private static String TAG = SearchActivitionCenterResultListViewFragment.class.getSimpleName();

    /**
     * Sent as typeCode. It also picks which detail screen a tapped row opens: 21 activity, 212
     * product, 211 report.
     */
    private int typeShow;
    /**
     * Counter view owned by the host. parseData writes into it, so it must be set before the first
     * response arrives.
     */
    private TextView tvSearchCount;
    private Dialog progressDialog;
    private String keywords;
    /**
     * Set by the host through setLoad; setMoreAction consumes it.
     */
    private boolean isLoad = false;
    /**
     * Next page for load-more; parseData sets it to one past the page just received.
     */
    private int pageNum = 1;        // request page
    private int pageSize = 10;      // request page size

    @BindView(R.id.lv_search_list)
    PullToRefreshListView lvSearchList;

    /**
     * The list shows this view while datas is empty, with its button hidden and a fixed no-result
     * hint.
     */
    @BindView(R.id.nodv_search_no_data_view)
    NoDataView nodvSearchNoDataView;

    private CommonAdapter commonAdapter;

    /**
     * Backing list of the adapter; parseData clears it or appends to it, then notifies.
     */
    private List<SearchAllEntity> datas = new ArrayList<>();

    public void setTypeShow(int type) {
        typeShow = type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public void setTvSearchCount(TextView tvSearchCount) {
        this.tvSearchCount = tvSearchCount;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_open_innovation_result_listview, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // The dialog is created once per view. listLoadFinish dismisses it and clears the field,
        // after which getData skips showing it.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        commonAdapter = new CommonAdapter<SearchAllEntity>(mContext, R.layout.item_list_search_common_listview, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchAllEntity item, int position) {
                viewHolder.setText(R.id.tv_item_search_data, item.getTimeFormat());
                // Titles go through getNoHTMLString; when StringUtils.isEmpty reports the result
                // empty, an empty string is used instead.
                String name = StringUtils.getNoHTMLString(item.getName(), 0);
                if (StringUtils.isEmpty(name)) {
                    name = "";
                }
                TextView title = viewHolder.getView(R.id.tv_item_search_title);
                // 设置搜索关键字颜色
                if (!StringUtils.isEmpty(keywords)) {
                    // Colouring applies only when keywords is non-empty; otherwise the plain title
                    // is set.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
                    //查找关键字的下标
                    int index = name.indexOf(keywords);
                    // If the whole keyword is absent, each trimmed keyword character is tried in
                    // order. Only the first character found is coloured before returning, and if
                    // none is found the plain title stays. Example: keyword "xz" on title "ayz":
                    // 'x' is missing so the plain title is set, then 'z' at index 2 is coloured.
                    if (index==-1){
                        char[] chars=keywords.trim().toCharArray();
                        for (char keyword : chars){
                            ForegroundColorSpan foregroundColorSpan1=new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                            SpannableStringBuilder spannableStringBuilder1=new SpannableStringBuilder(name);
                            int index1 = name.indexOf(keyword+"");
                            if (index1!=-1){
                                spannableStringBuilder1.setSpan(foregroundColorSpan1,index1,(keyword+"").length()+index1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                title.setText(spannableStringBuilder1);
                                return;
                            }else {
                                title.setText(name);
                            }
                        }
                      return;
                    }
                    // Whole-keyword match colours the first occurrence. Example: "ab" in "xaby"
                    // gives index 1, so the span covers 1 to 3 with the end excluded.
                    spannableStringBuilder.setSpan(foregroundColorSpan,index,index+keywords.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(spannableStringBuilder);
                } else {
                    title.setText(name);
                }
            }
        };
        lvSearchList.setAdapter(commonAdapter);
        // The empty view gets its button hidden and a fixed no-result hint.
        lvSearchList.setEmptyView(nodvSearchNoDataView);
        nodvSearchNoDataView.setButtonVisibility(View.GONE);
        nodvSearchNoDataView.setHintText("很遗憾没有找到相关内容");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Pull-down searches again from page 1 and pull-up asks for pageNum. Pull-up is available
        // only while parseData leaves the mode at BOTH.
        lvSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen matching the search type, passing the tapped result's
                // code under that screen's own key. Any other type value does nothing.
                if (21 == typeShow){
                    Bundle bundle=new Bundle();
                    bundle.putString("activity_detail_code",datas.get(position).getCode());
                    startActivity(ActivityDetailActivity.class,bundle);
                }else if (212==typeShow){
                    Bundle bundle=new Bundle();
                    bundle.putString("product_detail_code",datas.get(position).getCode());
                    startActivity(ProductDetailsActivity.class,bundle);
                }else if (211==typeShow){
                    Bundle bundle=new Bundle();
                    bundle.putString("report_detail_code",datas.get(position).getCode());
                    startActivity(ReportDetailsActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Runs the initial search only when the host flagged it. Clearing the flag stops later
        // calls from searching again until setLoad(true) is called.
        if (isLoad) {
            setFragmentExtraAction();
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        // Starts a fresh search from page 1, replacing the shown results.
        getData(false);
    }

    /**
     * 获取并解析数据
     */
    private void getData(final boolean isMore) {
        // Reloads request page 1 and load-more requests pageNum. The requested page is passed to
        // parseData so the next one is computed from it.
        final int requestPage = isMore ? pageNum : 1;
        // Shown only while the field still holds the dialog. After the first listLoadFinish it is
        // null, so later searches run without it.
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "https://www.app.example/changedig/search/searchList";
        HashMap<String, String> map = new HashMap<>();
        map.put("qtext", keywords);
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("pageNum", requestPage+"");
        map.put("pageSize", pageSize+"");
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("highlight", "0"); //是否高亮显示 0 否，1 是
        map.put("typeCode", typeShow + "");  //搜索类型 21 活动 211 报告 212 产品

        getDataForEntity(url, map, new CallBack<SearchSingleData>() {
            @Override
            public void onSuccess(SearchSingleData data) {
                // Results are parsed only when both the search block and its list are present;
                // listLoadFinish runs in every case.
                if (data.getSearch() != null && data.getSearch().getSearchList() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                showShortToast(msg);
                listLoadFinish();
            }
        });
    }
    /**
     * 处理数据
     */
    private void parseData(SearchSingleData data, boolean isMore, int requestPage) {
        // Example: a load-more that asked for page 2 sets pageNum to 3. A response that skips
        // parsing leaves pageNum unchanged.
        pageNum = requestPage + 1;
        List<SearchAllEntity> list = data.getSearch().getSearchList();
        // A full page of 10 keeps both pull directions. A shorter page, e.g. 4 items, allows
        // pull-down only, and shows the last-page toast if the list held items before this
        // response.
        if (pageSize == list.size()) {
            lvSearchList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            lvSearchList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (datas.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        // A reload replaces the results; load-more appends them.
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);
        commonAdapter.notifyDataSetChanged();
        // The count shows the server's total when this page had items. An empty page sets 0 only
        // when nothing is shown at all, so an empty load-more keeps the earlier count.
        if (list.size() > 0) {
            tvSearchCount.setText("共" + data.getSearch().getTotalHits() + "条记录");
        } else if (datas.size() == 0) {
            tvSearchCount.setText("共0条记录");
        }
    }

    /**
     * 列表加载完成
     */
    private void listLoadFinish() {
        // Ends the pull state and dismisses the dialog, then clears the field so this view no
        // longer shows it.
        lvSearchList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
