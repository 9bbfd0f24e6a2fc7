/*
 * Shows the combined search results for one keyword. The keyword arrives in the launching intent,
 * is shown in the search box, and is sent with the user and enterprise codes to the search
 * endpoint by getAllList. Each successful reply replaces the shared searchs list with one group
 * entry per non-null category, fills in missing type codes from each group's first result, and
 * refreshes the adapter. Pressing the keyboard's search key replaces the keyword in place, records
 * it in a comma-joined history in SharedPreferences, and searches again. Tapping a group opens the
 * detail screen that matches its type code, for that group's first result.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.ApplicationSearchAdapter;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SearchAllData;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部列表返回用户输入的数据
 */
public class SearchAllReturnActivity extends BaseWithTitleActivity {
    /**
     * Views bound by ButterKnife in initViews; they are only usable after that call, so initData
     * and setListener depend on it having run first.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete_text)
    ImageView ivDelete;
    @BindView(R.id.lv_search_all_return)
    PullToRefreshListView lvSearchAllReturn;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Built in initData from the same searchs list and keyStr builder that this activity later
     * refills in place.
     */
    private ApplicationSearchAdapter applicationSearchAdapter;
    private Dialog progressDialog;
    /**
     * Group entries shown by the list. The same list object is handed to the adapter, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<SearchAllItemEntity> searchs = new ArrayList<>();
    private int pageNum = 1;//页数
    private int pageSize = 10;//每页显示个数
    /**
     * Current keyword, kept as a mutable StringBuilder so later changes made with delete and
     * append land on the object the adapter was given.
     */
    private StringBuilder keyStr = new StringBuilder();

    @Override
    protected void initPreViewAction() {
        // Runs before initViews and seeds keyStr. When the intent has no extras, keyStr stays
        // empty, so the box and the first request start with an empty keyword.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyStr.append(bundle.getString("keywords"));
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_all_return);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        etSearch.setText(keyStr == null ? "" : keyStr);
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // The adapter receives the live searchs list and keyStr builder rather than copies made
        // here, so later refills only need notifyDataSetChanged.
        applicationSearchAdapter = new ApplicationSearchAdapter(mActivity, searchs, keyStr);
        lvSearchAllReturn.setAdapter(applicationSearchAdapter);

        //列表没有数据时显示的空视图
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有相关搜索内容");
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // The empty view is added over the content and starts hidden; setEmptyView lets the list
        // show it only while the adapter has no items, for example when every category in a reply
        // is null.
        addContentView(noDataView, new ViewGroup.LayoutParams(PullToRefreshListView.LayoutParams.MATCH_PARENT, PullToRefreshListView.LayoutParams.MATCH_PARENT));
        lvSearchAllReturn.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // The first search runs with the keyword taken from the intent. It shows progressDialog
        // and fills the adapter's list, so initData must already have run.
        getAllList();
    }

    @Override
    protected void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon appears only while the box holds text, so clearing the box
                // through the icon also hides the icon again.
                if (s.length() == 0) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed by returning true; other editor actions
                // return false so their default handling still runs.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // 自己需要的操作
                    keyStr.delete(0, keyStr.length());
                    keyStr.append(etSearch.getText().toString().trim());
                    saveSearchHistory();
                    getAllList();
                    flag = true;
                }
                return flag;
            }
        });

        lvSearchAllReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into searchs, the list that
                // backs the adapter.
                startActivity(searchs.get(position));
            }
        });
    }

    /**
     * Records the current keyword at the front of a most-recent-first list stored as one
     * comma-terminated string. Example: stored "a,b," splits into [a, b]; searching "b" removes it
     * and reinserts it at the front, saving "b,a,". An empty keyword is not recorded.
     */
    private void saveSearchHistory() {
        String text = keyStr.toString();
        if (text.length() >= 1) {
            // The same name is used for both the preferences file and the key that holds the
            // joined history string.
            SharedPreferences sp = getSharedPreferences("search_All_history", Context.MODE_PRIVATE);
            String string = sp.getString("search_All_history", "");
            String[] tmpHistory = string.split(",");
            List<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            if (history.size() > 0) {
                //已存在的相同记录先删除，再放到最前面
                for (int i = 0; i < history.size(); i++) {
                    if (text.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                // 如果长度超过30了，删掉之前的
                if (history.size() > 30) {
                    history.remove(history.size() - 1);
                }
                history.add(0, text); //加到缓存列表里
            }
            if (history.size() > 0) {
                StringBuilder historyString = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    historyString.append(history.get(i) + ",");
                }
                sp.edit().putString("search_All_history", historyString.toString()).commit();
            } else {
                sp.edit().putString("search_All_history", text + ",").commit();
            }
        }
    }

    /**
     * Opens a detail screen for a tapped group. Each handled type code passes the first result's
     * code under that screen's own extra key, and a group whose searchList is empty opens nothing.
     */
    private void startActivity(SearchAllItemEntity itemEntity) {
        // A type code not listed here matches no case, so tapping that group opens nothing.
        switch (itemEntity.getTypeCode()) {
            case 1://跳自己项目
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("project_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(ProjectDetailsActivity.class, bundle);
                }
                break;
            case 2://跳论文
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("paper_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(PaperDetailsActivity.class, bundle);
                }
                break;
            case 3://跳专利
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(PatentDetailsActivity.class, bundle);
                }
                break;
            case 4://跳情报资讯
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(InformationDetailsActivity.class, bundle);
                }
                break;
            case 5://需求
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }
                break;
            case 7://跳机构
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("enterprise_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(EnterpriseHomePageActivity.class, bundle);
                }
                break;
            case 8://专家
                if (itemEntity.getSearchList().size() > 0) {
                }
                break;
            case 11://跳别人的项目
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("story_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(StoryDetailsActivity.class, bundle);
                }
                break;
            case 21://活动
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(ActivityDetailActivity.class, bundle);
                }
                break;
            case 81://跳用户
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(MyHomePageActivity.class, bundle);
                }
                break;
            case 211://研报
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("report_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(ReportDetailsActivity.class, bundle);
                }
                break;
            case 212://产品
                if (itemEntity.getSearchList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_detail_code", itemEntity.getSearchList().get(0).getCode());
                    startActivity(ProductDetailsActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_search_back, R.id.iv_delete_text, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_text://清空输入
                etSearch.setText("");
                break;
            case R.id.tv_cancel://取消
                // Asks AppManager to finish both this screen and SearchAllActivity, where the back
                // arrow below finishes only this one.
                AppManager.getAppManager().finishActivity(SearchAllReturnActivity.class, SearchAllActivity.class);
                break;
            case R.id.iv_search_back://返回
                finish();
                break;
        }
    }

    /**
     * Sends the current keyword with the enterprise and user codes; both come from mApplication,
     * which must already hold an enterprise and a logged-in user.
     */
    private void getAllList() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("qtext", keyStr.toString());
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        // pageNum and pageSize stay at 1 and 10 in this class, so each request fetches only the
        // first page of 10.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("highlight", "0");
        getDataForEntity("http://www.search-portal.example/changedig/search/searchAllList", map, new CallBack<SearchAllData>() {
            @Override
            public void onSuccess(SearchAllData data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The list is rebuilt from scratch on every reply, so groups from an earlier
                // keyword do not linger. Categories are appended in this fixed order, and null
                // ones are skipped.
                searchs.clear();

                if (data.getEnterprise() != null) {
                    searchs.add(data.getEnterprise());
                }
                if (data.getPublisher() != null) {
                    searchs.add(data.getPublisher());
                }
                if (data.getNews() != null) {
                    searchs.add(data.getNews());
                }
                if (data.getProject() != null) {
                    searchs.add(data.getProject());
                }
                if (data.getProjectStory() != null) {
                    searchs.add(data.getProjectStory());
                }
                if (data.getPaper() != null) {
                    searchs.add(data.getPaper());
                }
                if (data.getPatent() != null) {
                    searchs.add(data.getPatent());
                }
                if (data.getExpert() != null) {
                    searchs.add(data.getExpert());
                }
                if (data.getDemand() != null) {
                    searchs.add(data.getDemand());
                }
                if (data.getActivity() != null) {
                    searchs.add(data.getActivity());
                }
                if (data.getProduct() != null) {
                    searchs.add(data.getProduct());
                }
                if (data.getReport() != null) {
                    searchs.add(data.getReport());
                }
                // Classification must run before notifyDataSetChanged, so the adapter and the tap
                // handler both see the filled-in type codes and names.
                searchDataClassify();
                applicationSearchAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // 服务端返回的错误
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 给分类暂时没有布局的进行分类
     */
    private void searchDataClassify() {
        // A group keeps its own type only when it has both a non-zero typeCode and a non-empty
        // typeName; otherwise both fields are copied from its first result, if it has one.
        // Example: a group with typeCode 0 whose first result has typeCode 3 gets 3, so a tap on
        // it opens PatentDetailsActivity.
        for (SearchAllItemEntity searchAllItemEntity : searchs) {
            if (searchAllItemEntity.getTypeCode() != 0 && !StringUtils.isEmpty(searchAllItemEntity.getTypeName())) {
                continue;
            }
            if (searchAllItemEntity.getSearchList() != null && searchAllItemEntity.getSearchList().size() > 0) {
                searchAllItemEntity.setTypeName(searchAllItemEntity.getSearchList().get(0).getTypeName());
                searchAllItemEntity.setTypeCode(searchAllItemEntity.getSearchList().get(0).getTypeCode());
            }
        }
    }
}
