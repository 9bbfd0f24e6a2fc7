/*
 * Shows the enterprise's available apps in a pull-to-refresh list and lets the user add the ones
 * not yet selected. setMoreAction and pull-down both call getDataFromServer, which refills appList
 * from the server, skips app id 1 and ends the refresh. Tapping Add posts the app id. On success a
 * broadcast with ACTION_REFRESH_DATA is sent, and this activity's own receiver catches it and
 * reloads the list. The receiver is registered in initData and unregistered in onDestroy. The
 * right title button opens the manage screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseAppData;
import com.dravenex.kejibeidou.entity.EnterpriseAppEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业应用：列出企业可用的应用（id 为 1 的固定应用除外），未启用的可添加；
 * 标题栏右侧“管理”进入 {@link EnterpriseAppManageActivity} 停用已添加的应用。
 */
public class EnterpriseAppActivity extends BaseWithTitleActivity {

    /**
     * This class both sends and receives this action. Any other receiver registered for the same
     * string also gets it.
     */
    private static final String ACTION_REFRESH_DATA = "com.dravenex.kejibeidou.action.REFRESH_DATA";

    private PullToRefreshListView listView;
    private List<EnterpriseAppEntity> appList = new ArrayList<>();
    private CommonAdapter<EnterpriseAppEntity> adapter;
    private Dialog dialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        listView = (PullToRefreshListView) findViewById(R.id.listView_activity_single_listView);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "添加应用", "管理");
        // One progress dialog, with an empty title and message, is reused by every request.
        // loadFinish dismisses it only if it is showing.
        dialog = getProgressDialog("", "");
        // Only pull-down is enabled, because the list is fetched whole with no paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new CommonAdapter<EnterpriseAppEntity>(mActivity, R.layout.item_appliaction, appList) {
            @Override
            protected void convert(ViewHolder viewHolder, final EnterpriseAppEntity item, int position) {
                viewHolder.setText(R.id.textView_name_activity_enterpriseApp, item.getName());
                viewHolder.setText(R.id.textView_description_activity_enterpriseApp, item.getDescription());
                Button button = viewHolder.getView(R.id.button_selected_activity_enterpriseApp);
                // An app already shown on the application page can only be stopped from the
                // manage screen, so its button is disabled here.
                if (item.isSelected()) {
                    button.setText("已添加");
                    button.setEnabled(false);
                    button.setOnClickListener(null);
                } else {
                    button.setText("添加");
                    button.setEnabled(true);
                    // List rows are recycled, so the listener is set again on every bind. The
                    // selected branch clears it, so a reused row cannot add the app it showed
                    // before.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadAddEnterpriseApp(item.getId());
                        }
                    });
                }
            }
        };
        listView.setAdapter(adapter);
        // The manage screen sends this after stopping an app; the list then shows it as addable.
        registerReceiver(receiver, new IntentFilter(ACTION_REFRESH_DATA));
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                getDataFromServer();
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                startActivity(EnterpriseAppManageActivity.class);
                break;
        }
    }

    private void getDataFromServer() {
        dialog.show();
        String url = "http://www.server.example/ucenter/app/customApps";
        Map<String, String> map = new HashMap<>();
        // Apps are requested per enterprise, using the current enterprise's id.
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity(url, map, new CallBack<EnterpriseAppData>() {
            @Override
            public void onSuccess(EnterpriseAppData data) {
                // If the app list is null, appList keeps its old entries. The adapter is still
                // notified and the refresh still ends.
                if (data.getAppInfoList() != null) {
                    appList.clear();
                    for (EnterpriseAppEntity item : data.getAppInfoList()) {
                        // App 1 is always on the application page and cannot be added or stopped.
                        if (item.getId() != 1) {
                            appList.add(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                loadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                loadFinish();
            }
        });
    }

    /**
     * Adds one app for the current enterprise. The success path does not close the dialog itself:
     * the broadcast it sends leads to getDataFromServer, whose callbacks call loadFinish.
     */
    private void uploadAddEnterpriseApp(int appId) {
        dialog.show();
        String url = "http://www.server.example/ucenter/app/addGroupApp";
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("appId", appId);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("添加成功");
                // The application page listens for this action and rebuilds its app grid; this
                // page's own receiver reloads the list.
                sendBroadcast(new Intent(ACTION_REFRESH_DATA));
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                loadFinish();
            }
        });
    }

    private void loadFinish() {
        // Ends the pull animation and hides the shared dialog. Both request callbacks call it, so
        // neither leaves the dialog up after a failure.
        listView.onRefreshComplete();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Registered in initData and unregistered in onDestroy. Each matching broadcast reloads the
     * whole list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_REFRESH_DATA.equals(intent.getAction())) {
                getDataFromServer();
            }
        }
    };
}
