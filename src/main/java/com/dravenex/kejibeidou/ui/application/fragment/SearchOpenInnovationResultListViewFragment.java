/*
 * Shows a paged list of keyword search results fetched from the server for a result type the host
 * sets beforehand. A load starts from a pull gesture, from setFragmentExtraAction, or from
 * setMoreAction after setLoad(true). getData builds the request, parseData merges the page into
 * datas for the adapter, and listLoadFinish ends the spinner and dialog on either outcome.
 * pageNum, datas and the list's pull mode are the shared paging state.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.dravenex.kejibeidou.entity.CreationEntity;
import com.dravenex.kejibeidou.entity.SearchInnovationResultData;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchOpenInnovationResultListViewFragment extends BaseFragment {
    private static String TAG = SearchOpenInnovationResultListViewFragment.class.getSimpleName();
    private Dialog progressDialog;
    @BindView(R.id.lv_search_list)
    PullToRefreshListView lvSearchList;
    /**
     * Sent as relatedType, and used on click to pick the detail screen: 1 project, 2 paper, 3
     * patent, 11 story, while any other value opens nothing.
     */
    private int typeShow;
    private CommonAdapter commonAdapter;
    @BindView(R.id.nodv_search_no_data_view)
    NoDataView nodvSearchNoDataView;
    /**
     * One-shot flag: setLoad(true) arms it and the next setMoreAction consumes it.
     */
    private boolean isLoad = false;
    /**
     * Next page for pull-up. parseData sets it to the received page plus one; failures leave it
     * unchanged, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Rows shown by the adapter. A first-page load clears it, a load-more appends, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<CreationEntity> datas = new ArrayList<>();
    private static String pageSize = "10";
    private String keywords;
    /**
     * Supplied by the host; parseData writes the count into it, so it must be set before the first
     * successful load.
     */
    private TextView tvSearchCount;

    public void setTypeShow(int typeShow) {
        this.typeShow = typeShow;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLoad(boolean load) {
        isLoad = load;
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
        // Inflated without a parent. ButterKnife.bind then fills lvSearchList and
        // nodvSearchNoDataView, so they are usable only after this returns.
        View rootView = inflater.inflate(R.layout.fragment_search_open_innovation_result_listview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Created once here; listLoadFinish drops the reference after dismissing it, which is why
        // getData checks for null.
        progressDialog = getProgressDialog("", getString(R.string.str_load));

        commonAdapter = new CommonAdapter<CreationEntity>(mContext, R.layout.item_list_search_common_listview, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, CreationEntity item, int position) {
                String name = item.getName();
                // Names that StringUtils reports as empty become "" so that indexOf and the span
                // builder have text to work on.
                if (StringUtils.isEmpty(name)) {
                    name = "";
                }
                TextView title = viewHolder.getView(R.id.tv_item_search_title);
                viewHolder.setText(R.id.tv_item_search_data, item.getTimeFormat());

                if (!StringUtils.isEmpty(keywords)) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                    SpannableStringBuilder builder = new SpannableStringBuilder(name);
                    // Exact, case-sensitive match first. For the name "Smart grid" and keywords
                    // "grid", index is 6 and the span covers 6 to 10.
                    int index = name.indexOf(keywords);
                    if (index == -1) {
                        // Whole keyword not found: highlight the first single keyword character that occurs
                        char[] keys = keywords.trim().toCharArray();
                        // Example: for keywords "gx" against "Smart grid", 'g' is found at 6 and
                        // only 6 to 7 is colored before returning. If no character occurs, the
                        // last iteration leaves the plain name.
                        for (char c : keys) {
                            ForegroundColorSpan colorSpan_ = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                            SpannableStringBuilder builder_ = new SpannableStringBuilder(name);
                            int index_ = name.indexOf(c + "");
                            if (index_ != -1) {
                                builder_.setSpan(colorSpan_, index_, index_ + ("" + c).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                title.setText(builder_);

                                return;
                            } else {

                                title.setText(name);
                            }
                        }
                    } else {
                        builder.setSpan(colorSpan, index, index + keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        title.setText(builder);
                    }
                } else {
                    title.setText(name);
                }
            }
        };
        lvSearchList.setAdapter(commonAdapter);
        // The no-data view stands in for the list while the adapter is empty. Its button is
        // hidden, which leaves pulling as the way to reload.
        lvSearchList.setEmptyView(nodvSearchNoDataView);
        nodvSearchNoDataView.setButtonVisibility(View.GONE);
        nodvSearchNoDataView.setHintText("很遗憾没有找到相关内容");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        lvSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 and replaces the rows; pull-up asks for pageNum and
                // appends.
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
                // Positions include header views, so those are subtracted to index datas. With one
                // header, the first row arrives as 1 and maps to 0.
                position -= ((ListView) parent).getHeaderViewsCount();
                if (typeShow == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("paper_detail_code", datas.get(position).getCode());
                    startActivity(PaperDetailsActivity.class, bundle);
                } else if (typeShow == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("project_detail_code", datas.get(position).getCode());
                    startActivity(ProjectDetailsActivity.class, bundle);
                } else if (typeShow == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_detail_code", datas.get(position).getCode());
                    startActivity(PatentDetailsActivity.class, bundle);
                } else if (typeShow == 11) {
                    Bundle bundle = new Bundle();
                    bundle.putString("story_detail_code", datas.get(position).getCode());
                    startActivity(StoryDetailsActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void setMoreAction() {
        // Loads the first page only when armed, then disarms, so later calls do nothing until
        // setLoad(true) again.
        if (isLoad) {
            getData(false);
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        getData(false);
    }

    private void getData(final boolean isMore) {
        // Pull-up uses the stored pageNum and everything else restarts at 1. Kept final so the
        // callback reports the page actually requested.
        final int requestPage = isMore ? pageNum : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.appserver.example/changedig/project/search";
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", requestPage + "");
        map.put("pageSize", pageSize);
        // Enterprise and user come from the application-wide login state, which must exist before
        // any load.
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("relatedType", typeShow + "");
        map.put("qtext", keywords);
        getDataForEntity(url, map, new CallBack<SearchInnovationResultData>() {
            @Override
            public void onSuccess(SearchInnovationResultData data) {
                // A response without a page or a results list leaves rows, paging and count
                // untouched, but listLoadFinish still runs.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                listLoadFinish();
            }
        });
    }

    private void parseData(SearchInnovationResultData data, boolean isMore, int requestPage) {
        pageNum = requestPage + 1;
        List<CreationEntity> list = data.getPage().getResults();
        // BOTH enables pull-up for the next page; PULL_FROM_START turns it off once the server
        // reports no more.
        if (data.isHasMore()) {
            lvSearchList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            lvSearchList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // datas still holds the earlier rows here, so the last-page toast is skipped only when
            // nothing was shown before this load.
            if (datas.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);
        commonAdapter.notifyDataSetChanged();
        // A non-empty page shows the server's total. An empty page shows 0 only if no rows remain,
        // so an empty load-more keeps the earlier total.
        if (list.size() > 0) {
            tvSearchCount.setText("共" + data.getTotalHits() + "条记录");
        } else if (datas.size() == 0) {
            tvSearchCount.setText("共" + 0 + "条记录");
        }

    }

    private void listLoadFinish() {
        lvSearchList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }
}
