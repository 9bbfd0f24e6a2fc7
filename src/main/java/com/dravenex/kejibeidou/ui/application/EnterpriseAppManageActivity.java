/*
 * Shows the current enterprise's selected custom apps in a pull-to-refresh list, with one button
 * per row that removes that app. initData builds a CommonAdapter over appList, and setMoreAction
 * fetches the apps from the server. A row's button posts a delete for its app. On success the list
 * is fetched again and a REFRESH_DATA broadcast is sent. The progress dialog is shown before each
 * request and dismissed by the failure callbacks or by a finished fetch, so after a successful
 * delete it stays up until the reload completes.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseAppData;
import com.dravenex.kejibeidou.entity.EnterpriseAppEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseAppManageActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<EnterpriseAppEntity> appList = new ArrayList<>();
    private CommonAdapter adapter;
    private Dialog dialog;
    /**
     * Each convert call overwrites this with the button of the row being bound, so it only holds
     * the most recently bound row's button.
     */
    private Button button;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "应用管理", "");
        // Created once here and reused by both the fetch and the delete request.
        dialog = getProgressDialog("", "");
        adapter = new CommonAdapter<EnterpriseAppEntity>(mActivity, R.layout.item_appliaction, appList) {
            @Override
            protected void convert(ViewHolder viewHolder, final EnterpriseAppEntity item, int position) {
                viewHolder.setText(R.id.textView_name_activity_enterpriseApp, item.getName());
                viewHolder.setText(R.id.textView_description_activity_enterpriseApp, item.getDescription());
                button = viewHolder.getView(R.id.button_selected_activity_enterpriseApp);
                button.setText("停用");
                // The listener captures this row's final item, so each button deletes its own app
                // even though the button field is shared.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadDeleteEnterpriseApp(item.getId());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    @OnClick(2131624075)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    /**
     * Loads the enterprise's apps and rebuilds appList, keeping only entries whose id is not 1 and
     * that are marked selected; for example [id 1 selected, id 5 selected, id 7 unselected] leaves
     * just id 5.
     */
    private void getDataFromServer() {
        dialog.show();
        String url = "http://www.service.example/ucenter/app/customApps";
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity(url, map, new CallBack<EnterpriseAppData>() {
            @Override
            public void onSuccess(EnterpriseAppData data) {
                // When the response has no list, appList keeps its previous rows.
                if (data.getAppInfoList() != null) {
                    appList.clear();
                    for (EnterpriseAppEntity item : data.getAppInfoList()) {
                        if (item.getId() != 1) {
                            if (item.isSelected()) {
                                appList.add(item);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the removal of one app for the current enterprise; on success the dialog is not
     * dismissed here because getDataFromServer shows it again and dismisses it when the reload
     * finishes.
     */
    private void uploadDeleteEnterpriseApp(int appId) {
        dialog.show();
        String url = "http://www.service.example/ucenter/app/deleteGroupApp";
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("appId", appId);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                getDataFromServer();
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA"));
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }
}
