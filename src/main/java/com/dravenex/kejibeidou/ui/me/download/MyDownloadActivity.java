/*
 * Lists the user's download tasks. An optional TasksManagerModel passed in the intent under
 * NEW_TASK is added to the shared TasksManager. Then all of the manager's tasks are copied into
 * the list that backs a TaskItemAdapter, and a NoDataView hint shows when that list is empty.
 * initData depends on newTask from initPreViewAction and on downList bound in initViews, so both
 * must run before it. On destroy the activity detaches from TasksManager, drops its adapter and
 * pauses every FileDownloader download.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载界面
 */
public class MyDownloadActivity extends BaseWithTitleActivity {


    public static final String NEW_TASK = "newTask";
    @BindView(R.id.down_list)
    ListView downList;

    private List<TasksManagerModel> taskList;
    private TaskItemAdapter adapter;
    private NoDataView noDataView;
    private TasksManagerModel newTask;

    @Override
    protected void initPreViewAction() {
        newTask = (TasksManagerModel) getIntent().getSerializableExtra(NEW_TASK);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的下载", "");
        noDataView = new NoDataView(mActivity);
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setHintText("暂无下载内容!");
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        downList.setEmptyView(noDataView);
        taskList = new ArrayList<>();
        adapter = new TaskItemAdapter(mActivity, taskList);
        downList.setAdapter(adapter);
        TasksManager tasksManager = TasksManager.getInstance();
        // The reference is weak, so holding it does not by itself keep the activity from being
        // collected.
        tasksManager.onCreate(new WeakReference<>(this));

        if (newTask != null){
            tasksManager.addTask(newTask);
        }

        // taskList is a separate list from the manager's, filled with the same models in the same
        // order; the adapter's delete removes the same index from both so that order stays shared.
        taskList.addAll(tasksManager.getAllTasks());

    }

    @Override
    protected void setMoreAction() {
        postNotifyDataChanged();
    }

    /**
     * 更新数据列表
     */
    public void postNotifyDataChanged() {
        if (adapter != null) {
            // The refresh runs on the UI thread so this method may be called from other threads;
            // adapter is checked again inside because onDestroy can null it before the runnable
            // runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        TasksManager.getInstance().onDestroy();
        // With adapter null, any later postNotifyDataChanged does nothing.
        adapter = null;
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }
}
