/*
 * Shows experts whose names match a keyword passed in the launching Intent. The keyword is read
 * from the extras first, the layout is then bound, and initData builds a list adapter over the
 * shared datas list whose rows colour the matched part of each name. setMoreAction sends one POST
 * with the keyword. On success the returned experts are appended to datas, the adapter and the
 * record-count label are refreshed, and listLoadFinish stops the refresh indicator and closes the
 * progress dialog. Tapping a row opens that expert's home page, and tapping the search box or
 * cancel closes the screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：专家搜索结果页面
 */

public class SearchExpertsResultActivity extends BaseWithTitleActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_count)
    TextView tvSearchCount;
    @BindView(R.id.ptlv_search_listview)
    PullToRefreshListView ptlvSearchListview;

    private Dialog progressDialog;
    private List<ExpertEntity> datas = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private String keywords;

    @Override
    protected void initPreViewAction() {
        // getExtras() returns null when the Intent carries no extras, so callers must start this
        // screen with a "keywords" String extra.
        keywords = getIntent().getExtras().getString("keywords");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_experts_result);
        // Binding must follow setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        etSearch.setText(keywords);
        // The dialog is created only here, and listLoadFinish sets it to null after dismissing it,
        // so a later load runs without a dialog.
        progressDialog = getProgressDialog(getString(R.string.str_experts_search), getString(R.string.str_load));
        // The adapter keeps a reference to datas, so the list changes whenever datas is changed
        // and notifyDataSetChanged is called.
        commonAdapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_list_activity_all_experts, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {

                TextView name = viewHolder.getView(R.id.tv_name_item_list_activity_all_experts); // 姓名
                viewHolder.setText(R.id.tv_item_activity_tv_address_system_book_phone_numer,
                        item.getIntroduction());  // 介绍
                ImageView head = viewHolder.getView(R.id.iv_item_activity_iv_address_system_book_userimg);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getHead(), head);

                // The whole keyword is tried first: name "王小明" with keyword "小明" gives index 1, so
                // characters 1 to 3 are coloured. If there is no whole match, each character of
                // the trimmed keyword is tried in turn, and only the first one found is coloured.
                if (!StringUtils.isEmpty(keywords)) {
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            mActivity.getResources().getColor(R.color.color_font_blue_a10));

                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
                    int index = item.getName().indexOf(keywords);
                    if (index == -1) {
                        // The trim applies only in this per-character fallback; the whole-keyword
                        // search above uses keywords untrimmed.
                        char[] keys = keywords.trim().toCharArray();
                        for (char c : keys) {
                            ForegroundColorSpan span1 = new ForegroundColorSpan(
                                    mActivity.getResources().getColor(R.color.color_font_blue_a10));

                            SpannableStringBuilder builder1 = new SpannableStringBuilder(item.getName());
                            int index1 = item.getName().indexOf(c + "");
                            if (index1 != -1) {
                                builder1.setSpan(span1, index1, (c + "").length() + index1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name.setText(builder1);
                                // The return ends convert at the first matching character, so
                                // later characters are never checked.
                                return;
                            } else {
                                // Setting the plain name here clears any span left from a recycled
                                // row view when no character has matched yet.
                                name.setText(item.getName());
                            }
                        }
                    } else {
                        builder.setSpan(span, index, keywords.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        name.setText(builder);
                    }
                } else {
                    name.setText(item.getName());
                }
            }
        };
        ptlvSearchListview.setAdapter(commonAdapter);
        // The empty-result view is laid over the content at full size and starts hidden;
        // setEmptyView lets the list show it when the adapter has no rows.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有搜索结果");
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ptlvSearchListview.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // This is the only call to getData in this class, so the search request is sent once.
        getData(false);
    }

    @Override
    protected void setListener() {
        ptlvSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped row's userCode is passed to the next screen under "user_code".
                bundle.putString("user_code", datas.get(position).getUserCode());
                startActivity(MyHomePageActivity.class, bundle);
            }
        });
    }

    @Override
    @OnClick({R.id.et_search, R.id.tv_cancel})
    public void onClick(View view) {
        // Both the search box and the cancel view close the screen, so editing a new query here is
        // not possible.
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
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The keyword is sent as the "name" parameter of a POST request.
        String url = "http://app-server.example/ucenter/expert/queryExpert";
        Map<String, Object> param = new HashMap<>();
        param.put("name", keywords);

        postDataForEntity(url, param, new CallBack<ExpertData>() {

            @Override
            public void onSuccess(ExpertData data) {
                if (data.getExperts() != null) {
                    // New experts are added after any rows already in datas; nothing is cleared
                    // first.
                    datas.addAll(data.getExperts());
                    commonAdapter.notifyDataSetChanged();
                    // The count label changes only when at least one row exists, so an empty
                    // result leaves the label as the layout set it.
                    if (datas.size() > 0){
                        tvSearchCount.setText("共" + datas.size() + "条记录");
                    }
                }
                // This runs even when the experts list is null, so the spinner and dialog still
                // stop.
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only error type 4099 shows the server message as a toast; any other failure just
                // ends loading.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void parseData(ExpertData data, boolean b) {
    }

    /**
     * 加载完成后对各控件的操作
     */
    private void listLoadFinish() {
        // This stops the pull-to-refresh indicator, and the dialog is released so the next show()
        // call is skipped.
        ptlvSearchListview.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
