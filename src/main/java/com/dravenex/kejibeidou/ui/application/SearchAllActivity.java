/*
 * Runs the global search-input screen. A keyword from the keyboard's search action or from a
 * tapped history row goes through search(), which stores it with saveSearchHistory and then opens
 * SearchAllReturnActivity. loadSearchHistory rebuilds historyList from the stored string and shows
 * or hides the history section. The clear-history button empties the stored value and reloads the
 * list.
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
 * 全局搜索入口页：输入关键字（或点搜索历史）后进入 {@link SearchAllReturnActivity} 查看各分类结果。
 * <p>
 * 搜索历史与结果页、单分类页共用 SharedPreferences "search_All_history"：逗号连接，最新在前。
 * </p>
 */
public class SearchAllActivity extends BaseWithTitleActivity {

    /**
     * Preference file and key of the history, the same ones SearchAllReturnActivity and
     * SearchAllSingleActivity write.
     */
    private static final String HISTORY_KEY = "search_All_history";

    private EditText etSearch;
    private ImageView ivDelete;
    private TextView tvCancel;
    private ImageView ivSearchBack;
    private LinearLayout llSearchHistory;
    private ListView lvSearchHistory;
    private TextView tvClearHistory;

    /**
     * historyAdapter is created in initData over historyList. loadSearchHistory refills that list
     * in place and calls notifyDataSetChanged, rather than building a new adapter.
     */
    private CommonAdapter<String> historyAdapter;
    private List<String> historyList = new ArrayList<>();

    /**
     * loadSearchHistory needs historyAdapter, so initData must have run before the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The result screens add to the history, so it is read again whenever this page returns.
        loadSearchHistory();
        showSoftKeyboard();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_all);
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
        etSearch.setHint(R.string.screens2_search_all_hint);
        // The delete icon starts hidden because the field starts empty, and afterTextChanged only
        // fires on later edits.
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
        // The back, delete, cancel and clear views all share this activity's onClick, which
        // switches on the view id.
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
                // Only IME_ACTION_SEARCH is consumed. Any other action returns false so the editor
                // handles it as usual. The trimmed text is what gets searched and saved.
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
                // The row's keyword is shown in the field with the cursor at its end and searched
                // unchanged, which moves it to the front of the history.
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
                // Because commit is synchronous, loadSearchHistory reads the emptied value, finds
                // no rows and hides llSearchHistory.
                getSharedPreferences(HISTORY_KEY, Context.MODE_PRIVATE).edit().putString(HISTORY_KEY, "").commit();
                loadSearchHistory();
                break;
        }
    }

    /**
     * An empty keyword is refused with a toast; otherwise it is recorded and the result screen
     * opens with it under "keywords".
     */
    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("请输入搜索关键字");
            return;
        }
        // Saving before startActivity means the new keyword is already stored when onResume
        // reloads the list after the result screen closes.
        hideKeyboard();
        saveSearchHistory(keyword);
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keyword);
        startActivity(SearchAllReturnActivity.class, bundle);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // imm can be null, and isActive guards the hide call, which targets the window that
        // etSearch is attached to.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 读取搜索历史（逗号分隔，最新在前）
     */
    private void loadSearchHistory() {
        SharedPreferences sp = getSharedPreferences(HISTORY_KEY, Context.MODE_PRIVATE);
        // A stored value such as "x,y," splits into x and y because String.split drops the
        // trailing empty piece. A cleared value splits into one empty piece, and the isEmpty check
        // skips it.
        String longHistory = sp.getString(HISTORY_KEY, "");
        historyList.clear();
        for (String item : longHistory.split(",")) {
            if (!StringUtils.isEmpty(item)) {
                historyList.add(item);
            }
        }
        historyAdapter.notifyDataSetChanged();
        llSearchHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 写入搜索历史：同一关键字移到最前，最多保留30条
     */
    private void saveSearchHistory(String keyword) {
        SharedPreferences sp = getSharedPreferences(HISTORY_KEY, Context.MODE_PRIVATE);
        String longHistory = sp.getString(HISTORY_KEY, "");
        // Worked example: "y,x," with keyword "y" splits into [y, x]. remove("") only matters for
        // a cleared value. remove("y") leaves [x], inserting at 0 gives [y, x], and "y,x," is
        // written, so a repeated keyword is kept once, at the front.
        List<String> history = new ArrayList<>(Arrays.asList(longHistory.split(",")));
        history.remove("");
        history.remove(keyword);
        history.add(0, keyword);
        // When the insert pushes the list to 31, the last and oldest entry is dropped.
        while (history.size() > 30) {
            history.remove(history.size() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : history) {
            sb.append(item).append(",");
        }
        // Committed synchronously before SearchAllReturnActivity is started.
        sp.edit().putString(HISTORY_KEY, sb.toString()).commit();
    }
}
