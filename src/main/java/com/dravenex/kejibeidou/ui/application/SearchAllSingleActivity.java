/*
 * Shows a keyword search limited to one result category, chosen by a type code that arrives in the
 * starting intent along with a category label and an optional keyword. The keyword comes from the
 * intent or from the keyboard's search action, and drives getSingleSearchList. That method posts
 * the keyword with the type code, page, user and enterprise codes to a category-specific endpoint
 * and fills the shared searchList. One of two adapters, picked by type code, renders that list
 * with the keyword highlighted in each title. Tapping a row opens a detail screen chosen by that
 * row's own type code. Each submitted keyword is also prepended to a comma-separated history in
 * SharedPreferences.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.dravenex.kejibeidou.entity.SearchSingleData;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认展示页，查找返回页
 * 搜索单个分类
 */

public class SearchAllSingleActivity extends BaseWithTitleActivity {

    //键盘显示
    @BindView(R.id.et_search)
    EditText etSearch;
    //删除
    @BindView(R.id.iv_delete_text)
    ImageView ivDelete;
    //取消
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    //搜索详情页面
    @BindView(R.id.rl_search_info_view)
    RelativeLayout rlSearchInfoView;
    // 共几条结果
    @BindView(R.id.tv_search_single_info)
    TextView tvSearchSingleInfo;
    // 单个分类返回查询
    @BindView(R.id.lv_search_single_return)
    PullToRefreshListView lvSearchSingleReturn;
    /**
     * Header showing the category label from getTypeCodeName, set once in initData.
     */
    @BindView(R.id.tv_search_single_title)
    TextView tvSearchSingleTitle;

    /**
     * Empty-state view added over the content and registered as the list's empty view, so it shows
     * whenever the adapter has no rows.
     */
    private NoDataView noDataView;
    // 获取搜索信息
    private String keyShow, keyStr;
    // 搜索分类code
    private int typeCode;
    /**
     * Loading dialog shown before each request and dismissed only through listLoadFinish.
     */
    private Dialog progressDialog;
    private CommonAdapter commonAdapter;
    /**
     * Rows backing whichever adapter initAdapter builds; it is cleared and appended in place, then
     * the adapter is notified, instead of being reassigned.
     */
    private List<SearchAllEntity> searchList = new ArrayList<>();
    /**
     * pageNum is the page a pull-up will request next; it starts at 1 and advances only after a
     * successful load with results. pageSize is sent as is with every request.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    protected void onResume() {
        // The keyboard is reopened on every resume, not only the first, so returning from a detail
        // screen also brings it back.
        super.onResume();
        // 开启软键盘
        showSoftKeyboard();
    }

    @Override
    protected void initPreViewAction() {
        // The extras are optional; with no bundle, keyStr stays null, typeCode stays 0 and the
        // title falls back to "--".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 获取上个页面传输的分类名称
            keyShow = bundle.getString("keyshow");
            // 获取上个页面传输的搜索关键字
            keyStr = bundle.getString("keywords");
            // 获取分类编号
            typeCode = bundle.getInt("keycode");
        }
    }

    /**
     * Binding must happen before initData and setListener, because both touch the annotated views.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_all_single);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // Either a typed keyword or the category hint is shown, never both; the hint reads as a
        // search prompt followed by the category label.
        if (StringUtils.isEmpty(keyStr)) {
            // 设置输入字段提示信息
            etSearch.setHint("搜索" + keyShow);
        } else {
            etSearch.setText(keyStr);
        }
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        tvSearchSingleTitle.setText(getTypeCodeName(typeCode));
        // The adapter is chosen here, so typeCode must already be read from the intent.
        initAdapter();
        noDataView = new NoDataView(mActivity);
        // The hint depends on whether a keyword arrived, but getSingleSearchList overwrites it
        // with the no-results text on every call.
        noDataView.setHintText(StringUtils.isEmpty(keyStr) ? "输入内容进行搜索" : "没有相关搜索内容");
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvSearchSingleReturn.setEmptyView(noDataView);
    }

    /**
     * An automatic first search runs only when the intent supplied a keyword; otherwise the screen
     * waits for the keyboard's search action.
     */
    @Override
    protected void setMoreAction() {
        if (!StringUtils.isEmpty(keyStr)) {
            getSingleSearchList(false);
        }
    }

    @Override
    protected void setListener() {


        // ListView 上拉下拉事件
        lvSearchSingleReturn.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down passes false, so the request restarts at page 1 and the list is
                // replaced on success.
                getSingleSearchList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up passes true, requesting pageNum and appending to the current rows.
                getSingleSearchList(true);
            }
        });

        // 监听输入框，根据内容是否为空，显示或隐藏删除按钮
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is only visible while the box has text; clearing it through the
                // icon also hides the icon through this callback.
                if (s.length() == 0) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        //输入事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled and consumed; any other action returns false so
                // the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    //搜索内容
                    keyStr = etSearch.getText().toString().trim();
                    // 保存历史记录
                    saveSearchHistory();
                    // 搜索的内容
                    getSingleSearchList(false);
                    return true;
                }
                return false;
            }
        });

        // 查看详情     ListView Item 点击事件
        lvSearchSingleReturn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's own type code, not the screen's, decides which detail screen opens.
                startActivity(searchList.get(position));
            }
        });
    }

    // 历史记录录写入SharedPreference
    private void saveSearchHistory() {
        // 输入内容至少一个字
        if (keyStr.length() >= 1) {
            // History is one comma-joined string under the same name for both the preferences file
            // and the key. Example: stored "a,b," with keyStr "b" splits to [a, b], removing b
            // gives [a], prepending gives [b, a], and "b,a," is written back.
            SharedPreferences sp = getSharedPreferences("search_All_history", 0);
            // 获取搜索历史记录
            String longhistory = sp.getString("search_All_history", "");
            // 转为相应字数的数组
            String[] tmpHistory = longhistory.split(",");
            List<String> history = new ArrayList<>(Arrays.asList(tmpHistory));
            //长度大于O,意味着有记录
            if (history.size() > 0) {
                // 查询记录中是否有相同内容记录，如果有就删除
                for (int i = 0; i < history.size(); i++) {
                    // Only the first equal entry is removed, which moves a repeated keyword to the
                    // front instead of listing it twice.
                    if (keyStr.equals(history.get(i))) {
                        history.remove(i);
                        break;
                    }
                }
                // 历史记录超过30条时删除最后一条
                if (history.size() > 30) {
                    // The trim happens before the new keyword is prepended, so it drops the oldest
                    // entry only when more than 30 remain after deduplication.
                    history.remove(history.size() - 1);
                }
                // 加在头里,增加最新数据
                history.add(0, keyStr);
            }
            // 写入SharedPreferences字段
            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ",");
                }
                sp.edit().putString("search_All_history", sb.toString()).commit();
            } else {
                sp.edit().putString("search_All_history", keyStr + ",").commit();
            }
        }
    }

    // item 详情跳转
    private void startActivity(SearchAllEntity item) {
        Bundle bundle = new Bundle();
        // Each case passes the item's code under a key specific to its detail screen; both 8 and
        // 81 open the same personal home page, and any other code opens nothing.
        switch (item.getTypeCode()) {
            // 项目
            case 1:
                bundle.putString("project_detail_code", item.getCode());
                startActivity(ProjectDetailsActivity.class, bundle);
                break;
            // 论文详情
            case 2:
                bundle.putString("paper_detail_code", item.getCode());
                startActivity(PaperDetailsActivity.class, bundle);
                break;
            // 专利详情
            case 3:
                bundle.putString("patent_detail_code", item.getCode());
                startActivity(PatentDetailsActivity.class, bundle);
                break;
            // 资讯
            case 4:
                bundle.putString("news_detail_code", item.getCode());
                startActivity(InformationDetailsActivity.class, bundle);
                break;
            // 需求详情
            case 5:
                bundle.putString("demand_detail_code", item.getCode());
                startActivity(DemandDetailActivity.class, bundle);
                break;
            // 企业详情
            case 7:
                bundle.putString("enterprise_code", item.getCode());
                startActivity(EnterpriseHomePageActivity.class, bundle);
                break;
            // 发布人
            case 8:
            case 81:
                bundle.putString("user_code", item.getCode());
                startActivity(MyHomePageActivity.class, bundle);
                break;
            // 故事
            case 11:
                bundle.putString("story_detail_code", item.getCode());
                startActivity(StoryDetailsActivity.class, bundle);
                break;
            // 活动
            case 21:
                bundle.putString("activity_detail_code", item.getCode());
                startActivity(ActivityDetailActivity.class, bundle);
                break;
            // 报道
            case 211:
                bundle.putString("report_detail_code", item.getCode());
                startActivity(ReportDetailsActivity.class, bundle);
                break;
            // 产品
            case 212:
                bundle.putString("product_detail_code", item.getCode());
                startActivity(ProductDetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.iv_delete_text, R.id.iv_search_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel closes this screen together with the two other search screens, while back
                // at 327 closes only this one.
                AppManager.getAppManager().finishActivity(SearchAllSingleActivity.class, SearchAllActivity.class, SearchAllReturnActivity.class);
                break;
            case R.id.iv_delete_text:
                // Setting empty text also triggers afterTextChanged, which hides the delete icon;
                // keyStr is left unchanged until the next search action.
                etSearch.setText("");
                break;
            case R.id.iv_search_back:
                finish();
                break;
        }
    }

    // 数据展示适配器
    private void initAdapter() {
        // 针对专家 企业，单独设置页面
        if (81 == typeCode || 7 == typeCode || 8 == typeCode) {
            // Codes 81, 7 and 8 use the person or company row layout with an avatar and summary;
            // every other code uses the dated title-only layout at 387.
            commonAdapter = new CommonAdapter<SearchAllEntity>(mActivity, R.layout.item_list_activity_all_experts, searchList) {
                @Override
                protected void convert(ViewHolder viewHolder, SearchAllEntity item, int position) {
                    // 标题
                    String s_title = item.getName();
                    TextView title = viewHolder.getView(R.id.tv_name_item_list_activity_all_experts);
                    // 设置提醒文字颜色
                    if (!StringUtils.isEmpty(keyStr)) {
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
                        SpannableStringBuilder builder = new SpannableStringBuilder(s_title);
                        // The whole keyword is highlighted where it first occurs. Example: title
                        // "智能机器人" with keyword "机器" gives index 2, and the span covers [2, 4).
                        int index = s_title.indexOf(keyStr);
                        if (index == -1) {
                            // When the whole keyword is absent, its characters are tried in order
                            // and only the first one found in the title is highlighted. Example:
                            // keyword "人工" against "智能机器人" finds '人' at 4 and colours [4, 5); if
                            // no character matches, the title is shown plain.
                            char[] keys = keyStr.trim().toCharArray();
                            for (char c : keys) {
                                ForegroundColorSpan span_ = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
                                SpannableStringBuilder builder_ = new SpannableStringBuilder(s_title);
                                int index_ = s_title.indexOf(c + "");
                                if (index_ != -1) {
                                    builder_.setSpan(span_, index_, (c + "").length() + index_, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    title.setText(builder_);
                                    break;
                                } else {
                                    title.setText(s_title);
                                }
                            }
                        } else {
                            builder.setSpan(span, index, keyStr.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            title.setText(builder);
                        }
                    } else {
                        title.setText(s_title);
                    }

                    // The summary falls back to the introduction when empty, then goes through
                    // StringUtils.getNoHTMLString with 20 before being shown.
                    String summary = item.getSummary();
                    if (StringUtils.isEmpty(summary)) {
                        summary = item.getIntroduction();
                    }
                    // 内容
                    viewHolder.setText(R.id.tv_item_activity_tv_address_system_book_phone_numer, StringUtils.getNoHTMLString(summary, 20));

                    // 图标
                    ImageView iv_userImage = viewHolder.getView(R.id.iv_item_activity_iv_address_system_book_userimg);
                    // Companies (code 7) get the company placeholder image; experts and publishers
                    // use the user-avatar loader.
                    if (7 == typeCode) {
                        ImageLoaderUtils.getInstance().display(mActivity, item.getHeadImg(), iv_userImage, R.drawable.img_default_company_header, R.drawable.img_default_company_header);
                    } else {
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getHeadImg(), iv_userImage);
                    }

                }
            };
        } else {
            commonAdapter = new CommonAdapter<SearchAllEntity>(mActivity, R.layout.item_list_search_common_listview, searchList) {
                @Override
                protected void convert(ViewHolder viewHolder, SearchAllEntity item, int position) {
                    // 发布时间
                    viewHolder.setText(R.id.tv_item_search_data, item.getTimeFormat());

                    // 标题
                    String s_title = item.getName();
                    // A missing name falls back to the summary, so every row still has some title
                    // text to highlight.
                    if (StringUtils.isEmpty(s_title)) {
                        s_title = item.getSummary();
                    }

                    TextView title = viewHolder.getView(R.id.tv_item_search_title);
                    // 设置提醒文字颜色
                    if (!StringUtils.isEmpty(keyStr)) {
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
                        SpannableStringBuilder builder = new SpannableStringBuilder(s_title);
                        // Same highlight rule as the person/company adapter: the whole keyword
                        // first, otherwise the first single matching character.
                        int index = s_title.indexOf(keyStr);
                        if (index == -1) {
                            char[] keys = keyStr.trim().toCharArray();
                            for (char c : keys) {
                                ForegroundColorSpan span_ = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
                                SpannableStringBuilder builder_ = new SpannableStringBuilder(s_title);
                                int index_ = s_title.indexOf(c + "");
                                if (index_ != -1) {
                                    builder_.setSpan(span_, index_, (c + "").length() + index_, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    title.setText(builder_);
                                    break;
                                } else {
                                    title.setText(s_title);
                                }
                            }
                        } else {
                            builder.setSpan(span, index, keyStr.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            title.setText(builder);
                        }
                    } else {
                        title.setText(s_title);
                    }

                }
            };
        }

        // Only one adapter is set for the life of the screen, because typeCode does not change
        // after initPreViewAction.
        lvSearchSingleReturn.setAdapter(commonAdapter);
    }

    // 获取typeCode 对应的名字
    private String getTypeCodeName(int typeCode) {
        // Maps the numeric category to the label shown in the header; these are the same codes
        // handled by startActivity and initAdapter, and any other value gives "--".
        String typeName;
        switch (typeCode) {
            case 1:
                typeName = "项目";
                break;
            case 2:
                typeName = "论文";
                break;
            case 3:
                typeName = "专利";
                break;
            case 4:
                typeName = "资讯";
                break;
            case 5:
                typeName = "需求";
                break;
            case 7:
                typeName = "企业";
                break;
            case 8:
                typeName = "发布人";
                break;
            case 11:
                typeName = "项目故事";
                break;
            case 21:
                typeName = "活动";
                break;
            case 81:
                typeName = "专家";
                break;
            case 211:
                typeName = "报道";
                break;
            case 212:
                typeName = "产品";
                break;
            default:
                typeName = "--";
                break;
        }
        return typeName;
    }

    // 获取单个搜索列表
    private void getSingleSearchList(final boolean isMore) {

        // The hint is reset first, so an empty list after any search reads as no results instead
        // of as a prompt to type.
        noDataView.setHintText("没有相关搜索内容");
        if (StringUtils.isEmpty(keyStr)) {
            // An empty keyword sends no request, but listLoadFinish still runs so that a pull
            // gesture's refresh indicator stops.
            showShortToast("请输入搜索关键字");
            listLoadFinish();
        } else {
            // A pull-down or a new search restarts from page 1. Only a pull-up uses the
            // current page number.
            final int requestPage = isMore ? pageNum : 1;
            // The dialog stays up until a callback calls listLoadFinish.
            progressDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("qtext", keyStr);
            map.put("enterpriseCode", mApplication.getEnterprise().getId());
            map.put("pageNum", requestPage + "");
            map.put("pageSize", pageSize + "");
            map.put("userCode", mApplication.getLoginUser().getCode());
            // typeCode is sent on every endpoint, while the URL itself also varies: 81 uses the
            // expert list, 7 and 8 the enterprise/user list, and all others the general list.
            map.put("highlight", "0");
            map.put("typeCode", typeCode + "");
            String url = "http://www.search-portal.example/changedig/search/searchList";

            if (81 == typeCode) {
                url = "http://www.search-portal.example/changedig/search/searchExpertList";
            } else if (7 == typeCode || 8 == typeCode) {
                url = "http://www.search-portal.example/changedig/search/searchEnterUserList";
            }
            getDataForEntity(url, map, new CallBack<SearchSingleData>() {
                @Override
                public void onSuccess(SearchSingleData data) {
                    // Finishing first ensures the dialog and refresh indicator stop even if the
                    // payload turns out to be empty.
                    listLoadFinish();
                    SearchAllItemEntity item = data.getSearch();
                    if (item != null && item.getSearchList() != null) {
                        // The next page follows the one just loaded. Example: a fresh search
                        // requests 1 and sets pageNum to 2, and a pull-up then requests 2 and sets
                        // it to 3.
                        pageNum = requestPage + 1;

                        tvSearchSingleInfo.setText("共" + item.getTotalHits() + "条结果");
                        // Pull-up is only enabled while the server reports more pages, so no
                        // request is made past the last page.
                        if (item.isHasMore()) {
                            lvSearchSingleReturn.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            lvSearchSingleReturn.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // A pull-up appends; a fresh search or pull-down replaces the rows.
                        if (!isMore) {
                            searchList.clear();
                        }
                        searchList.addAll(item.getSearchList());
                    } else {
                        // A missing result set on page 1 clears old rows and shows zero, while on
                        // a later page it leaves the loaded rows and count as they were.
                        if (requestPage == 1) {
                            tvSearchSingleInfo.setText("共0条结果");
                            searchList.clear();
                        }
                    }
                    // The count bar is visible only when rows exist; otherwise the empty view
                    // registered in initData takes over.
                    if (searchList.size() > 0) {
                        rlSearchInfoView.setVisibility(View.VISIBLE);
                    } else {
                        rlSearchInfoView.setVisibility(View.GONE);
                    }
                    // Notification is needed because searchList was changed in place.
                    commonAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    // A failure leaves the list, count and pageNum untouched, so the same page can
                    // be retried.
                    listLoadFinish();
                    // Only error type 4099 shows the message to the user; other error types end
                    // silently.
                    switch (errorType) {
                        case 4099: // 请求失败回调
                            showShortToast(message);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    // 加载完成 事件
    private void listLoadFinish() {
        lvSearchSingleReturn.onRefreshComplete();
        // This is also called when nothing was shown, for example on an empty keyword, so it
        // checks first and dismisses only a dialog that is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
