/*
 * Lets the user pick experts from a server-fetched list and hands the chosen user codes back to
 * the screen that opened it. Codes passed in under the "experts" extra pre-check matching entries
 * as each page arrives. The adapter reports check changes to a listener that keeps the confirm
 * button label showing the checked count. The experts list is shared with the adapter and changed
 * in place, so every change is followed by notifyDataSetChanged. Confirming rebuilds the code list
 * from the checked entries and returns it in the launching intent.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.SelectExpertListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.inter.SelectedCountListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择专家列表
 */
public class SelectExpertActivity extends BaseWithTitleActivity {

    /**
     * The launching intent, reused as the result intent so the updated "experts" extra goes back
     * to the caller.
     */
    private Intent intent;
    /**
     * Backing list handed to the adapter; it is cleared and appended but never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<ExpertEntity> experts;
    /**
     * Seeded from the incoming extra, used to pre-check fetched entries, then rebuilt from the
     * checked entries on confirm.
     */
    private ArrayList<String> expertCodes;
    private SelectExpertListAdapter adapter;
    private SelectedCountListener countChangeListener;

    @BindView(R.id.right_text_btn)
    TextView btnConfirm;

    @BindView(R.id.lv_select_expert)
    PullToRefreshListView lvSelectExpert;

    private Dialog progressDialog;
    private final static int COUNT = 10;
    /**
     * Page number: reset to 1 by a refresh and advanced by one for each load-more.
     */
    private int index = 1;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.select_expert), getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        lvSelectExpert.setMode(PullToRefreshBase.Mode.BOTH);
        intent = getIntent();
        expertCodes = intent.getStringArrayListExtra("experts");
        // The caller may pass no extra; an empty list keeps the contains and clear calls in the
        // callback and onClick from failing on null.
        if (expertCodes == null) {
            expertCodes = new ArrayList<>();
        }
        experts = new ArrayList<>();
        adapter = new SelectExpertListAdapter(this, R.layout.item_list_select_expert, experts);
        lvSelectExpert.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void setListener() {
        lvSelectExpert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });

        countChangeListener = new SelectedCountListener() {
            @Override
            public void onCountChanged() {
                // Recounts every loaded entry instead of tracking changes, e.g. three checked
                // entries give "确定(3)" and none give plain "确定".
                int count = 0;
                for (ExpertEntity e : experts) {
                    if (e.isChecked()) {
                        count++;
                    }
                }
                if (count != 0) {
                    btnConfirm.setText("确定(" + count + ")");
                } else {
                    btnConfirm.setText("确定");
                }
            }
        };
        // The adapter must already have been built in initData, or this call fails on null.
        adapter.setSelectedCountChangedListener(countChangeListener);
        lvSelectExpert.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        // Either callback dismisses this dialog once the first page answers.
        progressDialog.show();
        getData(false);
    }

    private void getData(final boolean isMore){
        if (isMore) {
            index = index + 1;
        } else {
            index = 1;
        }
        CallBack<ExpertData> callBack = new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                lvSelectExpert.onRefreshComplete();
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // On an unsuccessful reply or a null expert list, the shown list stays as it was;
                // only the refresh indicator and dialog are cleared.
                if (data.isSuccess()){
                    if(data.getExperts() != null){
                        // A refresh replaces the list, so an empty first page leaves it empty; a
                        // load-more appends, and an empty page there only shows the last-page
                        // toast.
                        if(!isMore){
                            experts.clear();
                        }else if(data.getExperts().size() == 0){
                            showShortToast(getString(R.string.has_arrive_last_page));
                        }
                        for(int i=0; i<data.getExperts().size(); i++){
                            // Entries whose code was already selected are checked before being
                            // added, so an earlier selection survives refreshes and later pages.
                            if (expertCodes.contains(data.getExperts().get(i).getUserCode())){
                                data.getExperts().get(i).setChecked(true);
                            }
                        }
                        experts.addAll(data.getExperts());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String s, int type) {
                lvSelectExpert.onRefreshComplete();
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only failure type 4099 shows the message s; every other failure is silent.
                if(type == 4099) showShortToast(s);
            }
        };
        getDataForEntity("http://www.app-host.example/ucenter/expert/getSystemExpert", callBack);
    }

    @OnClick({R.id.leftlayout, R.id.right_text_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.right_text_btn:
                // The result is rebuilt only from loaded entries, so a preselected code whose
                // expert was never fetched is dropped from it.
                expertCodes.clear();
                for (ExpertEntity e : experts) {
                    if (e.isChecked()) {
                        expertCodes.add(e.getUserCode());
                    }
                }
                intent.putStringArrayListExtra("experts", expertCodes);
                // Result code 280 carries the updated list; the back button finishes without
                // setting any result.
                setResult(280, intent);
                finish();
                break;
        }
    }
}
