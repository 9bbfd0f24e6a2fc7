/*
 * Holds one download row's views and repaints them for three states. Downloaded shows the open
 * action and hides the control and progress ring; not downloaded and downloading show the control
 * and a 0–100 ring. The two progress states also store a boolean on the control under a second tag
 * key, which TaskItemAdapter reads: true means a click should start, false means it should pause.
 * id and position, set by update on each bind, tie the holder to its current task and row. The row
 * root is a SwipeLayout whose listener closes the layouts this holder has recorded as open before
 * another opens.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.RoundProgressBar;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * viewholder文件
 */

public class TaskItemViewHolder {
    public TextView tvDownloadTitle;
    public TextView tvSize;
    public TextView tvStatus;
    public RoundProgressBar downloadProgress;
    public ImageView ivTaskIcon;
    public ImageView ivContorl;
    public ImageView ivDelete;
    public TextView tvOpen;

    /**
     * Task id this holder shows; download callbacks compare it with the task's id to spot recycled
     * holders.
     */
    private int id;
    /**
     * Row index used to look the model up in TasksManager when a download is started.
     */
    private int position;
    private Context mContext;
    /**
     * SwipeLayouts seen opening or open through this holder's listener, kept so they can be closed
     * before the next one opens.
     */
    private List<SwipeLayout> swipeLayoutList = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public void update(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public TaskItemViewHolder(Context mContext, View rootView) {
        this.mContext = mContext;
        this.assignViews(rootView);
    }

    /**
     * 已经下载好的文件
     */
    public void updateDownloaded() {
        // 隐藏下载操作开关
        ivContorl.setVisibility(View.GONE);
        // 隐藏进度条
        downloadProgress.setVisibility(View.GONE);
        //显示打开操作
        tvOpen.setVisibility(View.VISIBLE);

        downloadProgress.setMax(1);
        downloadProgress.setProgress(1);

        // state -> completed
        tvStatus.setText(R.string.tasks_manager_demo_status_completed);
    }

    /**
     * 文件未下载成功或下载失败
     */
    public void updateNotDownloaded(final int status, final long sofar, final long total) {
        // 显示下载操作开关
        ivContorl.setVisibility(View.VISIBLE);
        // 显示进度条
        downloadProgress.setVisibility(View.VISIBLE);
        tvOpen.setVisibility(View.GONE);

        // A percentage is shown only when both counts are positive: 512 of 2048 bytes gives 0.25
        // and progress 25 of 100; otherwise the ring shows 0 of 1.
        if (sofar > 0 && total > 0) {
            final float percent = sofar / (float) total;
            downloadProgress.setMax(100);
            downloadProgress.setProgress((int) (percent * 100));
        } else {
            downloadProgress.setMax(1);
            downloadProgress.setProgress(0);
        }

        switch (status) {
            case FileDownloadStatus.error:
                tvStatus.setText(R.string.tasks_manager_demo_status_error);
                break;
            case FileDownloadStatus.paused:
                tvStatus.setText(R.string.tasks_manager_demo_status_paused);
                break;
            default:
                tvStatus.setText(R.string.tasks_manager_demo_status_not_downloaded);
                break;
        }
        ivContorl.setImageResource(R.drawable.down_state_start);
        // true tells the adapter's control listener that a click should start the download.
        ivContorl.setTag(R.string.down_ivcontorl_tag_second,true);
    }

    /**
     * 正在下载中
     */
    public void updateDownloading(int status, final long sofar, final long total) {
        // 显示下载操作开关
        ivContorl.setVisibility(View.VISIBLE);
        // 显示进度条
        downloadProgress.setVisibility(View.VISIBLE);
        // 隐藏打开文件操作
        tvOpen.setVisibility(View.GONE);

        // 1536 of 2048 bytes gives 0.75, shown as 75 of 100.
        final float percent = sofar / (float) total;
        downloadProgress.setMax(100);
        downloadProgress.setProgress((int) (percent * 100));

        switch (status) {
            case FileDownloadStatus.pending:
                tvStatus.setText(R.string.tasks_manager_demo_status_pending);
                break;
            case FileDownloadStatus.started:
                tvStatus.setText(R.string.tasks_manager_demo_status_started);
                break;
            case FileDownloadStatus.connected:
                tvStatus.setText(R.string.tasks_manager_demo_status_connected);
                break;
            case FileDownloadStatus.progress:
                tvStatus.setText(R.string.tasks_manager_demo_status_progress);
                break;
            default:
                // Any other status shows the downloading text formatted with the raw status
                // number.
                tvStatus.setText(mContext.getString(R.string.tasks_manager_demo_status_downloading, status));
                break;
        }
        ivContorl.setImageResource(R.drawable.down_state_pause);
        // false tells the control listener that a click should pause.
        ivContorl.setTag(R.string.down_ivcontorl_tag_second,false);
    }


    private void assignViews(View rootView) {
        // The inflated row's root must be a SwipeLayout, or this cast fails.
        SwipeLayout swipeLayout = (SwipeLayout)rootView;
        swipeLayout.setCanSwipe(true);
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // The recorded layouts are closed before the one now opening is recorded, so that
                // layout is left as the only entry.
                closeAllLayout();
                swipeLayoutList.add(swipeLayout);
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // A closed layout is dropped so closeAllLayout does not close it again.
                swipeLayoutList.remove(swipeLayout);
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // Added only if missing, since onStartOpen may have added it already.
                if (!swipeLayoutList.contains(swipeLayout)) swipeLayoutList.add(swipeLayout);
            }
        });

        ivTaskIcon = (ImageView) rootView.findViewById(R.id.download_icon);
        downloadProgress = (RoundProgressBar) rootView.findViewById(R.id.download_progress);
        ivContorl = (ImageView) rootView.findViewById(R.id.iv_downstat_contorl);
        tvDownloadTitle = (TextView) rootView.findViewById(R.id.download_title);
        tvStatus = (TextView) rootView.findViewById(R.id.status_text);
        tvSize = (TextView) rootView.findViewById(R.id.size_text);
        tvOpen = (TextView) rootView.findViewById(R.id.tv_open);
        ivDelete = (ImageView) rootView.findViewById(R.id.iv_delete_task);
    }

    /**
     * 关闭所有侧滑布局
     */
    private void closeAllLayout(){
        if(swipeLayoutList.size() != 0){
            for (SwipeLayout swipe:swipeLayoutList){
                // Each recorded layout is closed, then the list is cleared, ready for the next
                // layout that opens.
                swipe.close(true,false);
            }
            swipeLayoutList.clear();
        }
    }
}
