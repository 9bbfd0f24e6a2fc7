/*
 * Runs the search-input screen for one search kind that the caller picks. The extras set
 * historyKey and scope. historyKey then selects the hint and the result screen, and it also names
 * the SharedPreferences file and key that hold that kind's history. A keyword can come from the
 * keyboard's search action or from a tapped history row, and both go through search(), which
 * records it with saveSearchHistory and opens the result screen. loadSearchHistory turns the
 * stored string back into historyList on every resume, so a keyword saved just before leaving is
 * at the top on return.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类搜索页（专家、开放创新）：带搜索历史的输入页，搜索后打开对应的结果页。
 * <p>
 * 调用方以 "searchKey" 指定搜索类别，它同时是保存搜索历史的 SharedPreferences 文件名与键；
 * 开放创新可用 "scope" 指定是否包含项目故事（默认包含）。
 * </p>
 */
public class SearchActivity extends BaseWithTitleActivity {

    /**
     * 专家搜索（键名按调用方原样）
     */
    private static final String KEY_EXPERTS = "xperts_search_history";
    /**
     * 开放创新搜索
     */
    private static final String KEY_OPEN_INNOVATION = "openinnovation_search_history";

    /**
     * Preference file and key of this page's history, as passed by the caller.
     */
    private String historyKey;
    /**
     * 开放创新搜索范围，原样传给结果页
     */
    private boolean scope = true;

    private EditText etSearch;
    private ImageView ivDelete;
    private TextView tvCancel;
    private ImageView ivSearchBack;
    private LinearLayout llSearchHistory;
    private ListView lvSearchHistory;
    private TextView tvClearHistory;

    /**
     * historyAdapter is built in initData over historyList. loadSearchHistory refills historyList
     * in place and then calls notifyDataSetChanged.
     */
    private CommonAdapter<String> historyAdapter;
    private List<String> historyList = new ArrayList<>();

    /**
     * loadSearchHistory uses historyAdapter and llSearchHistory, so initViews and initData must
     * have run before the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSearchHistory();
        showSoftKeyboard();
    }

    @Override
    protected void initPreViewAction() {
        // Without extras, historyKey stays null and scope keeps its default of true. A bundle that
        // lacks the scope extra also yields true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyKey = bundle.getString("searchKey");
            scope = bundle.getBoolean(SearchOpenInnovationResultActivity.SCOPE, true);
        }
        // A searchKey that StringUtils.isEmpty rejects falls back to the open-innovation history,
        // and that key also selects the open-innovation hint and result screen.
        if (StringUtils.isEmpty(historyKey)) {
            historyKey = KEY_OPEN_INNOVATION;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivDelete = (ImageView) findViewById(R.id.iv_delete_text);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivSearchBack = (ImageView) findViewById(R.id.iv_search_back);
        llSearchHistory = (LinearLayout) findViewById(R.id.ll_search_history);
        lvSearchHistory = (ListView) findViewById(R.id.lv_search_history);
        tvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
    }

    @Override
    protected void initData() {
        // Any key other than KEY_EXPERTS gets the open-innovation hint, which matches the branch
        // taken in search().
        if (KEY_EXPERTS.equals(historyKey)) {
            etSearch.setHint(R.string.screens2_search_experts_hint);
        } else {
            etSearch.setHint(R.string.screens2_search_open_innovation_hint);
        }
        // The icon is hidden at the start because the field begins empty, and the text watcher
        // only reacts to later edits.
        ivDelete.setVisibility(View.GONE);
        historyAdapter = new CommonAdapter<String>(mActivity, R.layout.item_search_history, historyList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_search_history_name, item);
            }
        };
        lvSearchHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void setListener() {
        // All four views go to this activity's onClick, which tells them apart by view id.
        ivSearchBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);

        // 输入框有内容时显示删除按钮
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        // 键盘搜索键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the editor's default handling. The text is trimmed first, so " ab " is
                // searched and stored as "ab".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // 点历史记录直接搜索
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped keyword goes into the field with the cursor at its end and is
                // searched as is. saveSearchHistory then moves it to the front of the history.
                String keyword = historyList.get(position);
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                search(keyword);
            }
        });
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
            case R.id.tv_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_delete_text:
                etSearch.setText("");
                break;
            case R.id.tv_clear_history:
                // commit writes synchronously, so the reload right after it reads the cleared
                // value. With no rows left, the reload hides llSearchHistory.
                getSharedPreferences(historyKey, Context.MODE_PRIVATE).edit().putString(historyKey, "").commit();
                loadSearchHistory();
                break;
        }
    }

    /**
     * An empty keyword is refused with a toast; otherwise it is recorded and the result screen of
     * this search kind opens with it under "keywords". The result screens close back to this page.
     */
    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("请输入搜索关键字");
            return;
        }
        // The keyboard is hidden and the keyword saved before the result screen starts, so the
        // history already holds the keyword when onResume reloads it on return.
        hideKeyboard();
        saveSearchHistory(keyword);
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keyword);
        // The experts screen receives only "keywords". Every other kind goes to the
        // open-innovation screen, together with the scope read from the extras.
        if (KEY_EXPERTS.equals(historyKey)) {
            startActivity(SearchExpertsResultActivity.class, bundle);
        } else {
            bundle.putBoolean(SearchOpenInnovationResultActivity.SCOPE, scope);
            startActivity(SearchOpenInnovationResultActivity.class, bundle);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null. isActive checks that some view is active in the input
        // method before the window behind etSearch's token is asked to hide it.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 读取搜索历史（逗号分隔，最新在前）
     */
    private void loadSearchHistory() {
        // The stored value holds each keyword followed by a comma, for example "c,b,a,".
        // String.split drops the trailing empty piece, giving c, b, a with the newest first. The
        // isEmpty check skips the single empty piece that a cleared history splits into.
        SharedPreferences sp = getSharedPreferences(historyKey, Context.MODE_PRIVATE);
        String longHistory = sp.getString(historyKey, "");
        historyList.clear();
        for (String item : longHistory.split(",")) {
            if (!StringUtils.isEmpty(item)) {
                historyList.add(item);
            }
        }
        historyAdapter.notifyDataSetChanged();
        // The whole history section is hidden when no keyword remains.
        llSearchHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 写入搜索历史：同一关键字移到最前，最多保留30条
     */
    private void saveSearchHistory(String keyword) {
        SharedPreferences sp = getSharedPreferences(historyKey, Context.MODE_PRIVATE);
        String longHistory = sp.getString(historyKey, "");
        // Worked example: the stored value "b,a," with keyword "a" gives [b, a]. remove("") drops
        // the empty piece of a cleared history, remove(keyword) drops the earlier "a", add(0, ...)
        // gives [a, b], and "a,b," is written back.
        List<String> history = new ArrayList<>(Arrays.asList(longHistory.split(",")));
        history.remove("");
        history.remove(keyword);
        history.add(0, keyword);
        // If there are 31 entries after the insert, the last and oldest one is removed.
        while (history.size() > 30) {
            history.remove(history.size() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : history) {
            sb.append(item).append(",");
        }
        // The value is committed synchronously, before search() starts the result screen.
        sp.edit().putString(historyKey, sb.toString()).commit();
    }
}
