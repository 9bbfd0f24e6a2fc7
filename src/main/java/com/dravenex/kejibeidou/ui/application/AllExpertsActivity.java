/*
 * Shows the full list of experts, fetched in one request and sorted with ExpertComparator, with a
 * letter side bar that scrolls the list to the first entry for a touched letter. initData links
 * the side bar to the surname TextView and builds the adapter over the shared datas list.
 * setMoreAction calls getData, which replaces datas, sorts it and notifies the adapter. Tapping a
 * row opens that expert's home page by user code, and the right title button opens the search
 * screen with a history key.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.ExpertListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ExpertComparator;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部专家页面
 */
public class AllExpertsActivity extends BaseWithTitleActivity {
    @BindView(R.id.listView_activity_all_experts)
    PullToRefreshListView listView;//专家的列表
    @BindView(R.id.tv_all_experts_surname)
    TextView tvSurname;//当前筛选到姓氏显示的
    @BindView(R.id.sbv_all_experts)
    SideBarView sbvMember;
    /**
     * The adapter holds this same list, so getData refills it in place rather than replacing it.
     */
    private List<ExpertEntity> datas = new ArrayList<>();//专家的集合
    private ExpertListAdapter adapter;//专家的适配器
    private CharacterParserUtils characterParserUtils;
    private ExpertComparator expertComparator;
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_all_experts);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "全部专家", R.drawable.search);
        sbvMember.setTextView(tvSurname);
        characterParserUtils = CharacterParserUtils.getInstance();
        expertComparator = new ExpertComparator();
        adapter = new ExpertListAdapter(mActivity,R.layout.item_list_activity_all_experts, datas);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        getData();
    }

    @Override
    protected void setListener() {
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry matches the letter, and the list stays where it is; otherwise
                // the inner ListView of the pull-to-refresh wrapper is scrolled, because the
                // wrapper itself does not take a selection.
                if (position != -1) {
                    listView.getRefreshableView().setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                // The tapped row's user code goes to the home page as the "user_code" extra.
                intent.putExtra("user_code",datas.get(position).getUserCode());
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick(R.id.rightlayout)
    public void onClick(View v) {
        super.onClick(v);

        Bundle bundle;
        switch (v.getId()) {
            case R.id.rightlayout:
                bundle = new Bundle();
                // SearchActivity receives this history key in the bundle exactly as written.
                bundle.putString("searchKey", "xperts_search_history");
                startActivity(SearchActivity.class, bundle);

                break;
        }
    }

    private void getData() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.portal.example/ucenter/expert/getSystemExpert";
        Map<String, String> map = new HashMap<>();
        // isAsc is the only parameter, and there is no paging: the whole list comes back in one
        // response.
        map.put("isAsc", "0");
        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // A null experts list keeps the previous rows, but the adapter is still notified
                // and the indicators still stop.
                if (data.getExperts() != null) {
                    List<ExpertEntity> l = data.getExperts();
                    datas.clear();
                    datas.addAll(l);
                    // Sorting happens before notifyDataSetChanged, so the list is always drawn in
                    // ExpertComparator order and the side bar's lookup searches that order.
                    Collections.sort(datas, expertComparator);
                }
                adapter.notifyDataSetChanged();
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String err, int errCode) {
                // On failure the rows stay as they were; the error text is shown only for errCode
                // 4099.
                listLoadFinish();
                if (errCode == 4099) {
                    showShortToast(err);
                }


            }
        });
    }

    private void listLoadFinish() {
        listView.onRefreshComplete();
        // The dialog reference is set to null after dismissal, so later loads show no dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
