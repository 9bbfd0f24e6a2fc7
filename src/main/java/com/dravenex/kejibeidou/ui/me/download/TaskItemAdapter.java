/*
 * Backs the download list. Each row is a TaskItemViewHolder bound to a TasksManagerModel and
 * registered with the shared TasksManager, whose status and byte counts pick which of the holder's
 * states to show. Clicking the control pauses or starts a FileDownloader task, depending on a
 * boolean the holder stored on the button. A started task reports to taskDownloadListener, which
 * repaints the holder through pending, progress, paused, error or completed. Open hands the
 * model's path to OpenFileUtils. Delete removes the file or its temp file, the database row, and
 * the entry at that position in both the adapter's and the manager's lists.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.OpenFileUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.List;

/**
 * 列表Adapter
 */

public class TaskItemAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * This is the same list object the caller passed in; its order must match
     * TasksManager.getAllTasks() because start and delete use row positions in both.
     */
    private List<TasksManagerModel> mTasks = null;

    public TaskItemAdapter(Context context, List<TasksManagerModel> tasks) {
        super();
        this.mContext = context;
        this.mTasks = tasks;
    }

    /**
     * Only the list reference is replaced; the caller must still call notifyDataSetChanged for the
     * rows to change.
     */
    public void setMarkerData(List<TasksManagerModel> tasks) {
        this.mTasks = tasks;
    }

    @Override
    public int getCount() {
        return mTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return mTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a row is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // view
        TaskItemViewHolder viewHolder;

        // Rows are recycled: a new view gets a holder stored in its tag, while a reused view
        // returns its earlier holder, which is then rebound to this position's task.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_download_list, null);
            // view holder
            viewHolder = new TaskItemViewHolder(mContext, convertView);
            // set tag
            convertView.setTag(viewHolder);
        } else {
            // get view holder
            viewHolder = (TaskItemViewHolder) convertView.getTag();
        }

        TasksManagerModel taskItem = mTasks.get(position);
        if (taskItem != null) {

            viewHolder.tvDownloadTitle.setText(taskItem.getName());

            // 1: word, 0: pdf
            int fileType = FileUtil.getFileType(taskItem.getName());
            // Any type other than 0 or 1 also gets the word icon.
            if (1 == fileType) {
                viewHolder.ivTaskIcon.setImageResource(R.drawable.file_type_word);
            } else if (0 == fileType) {
                viewHolder.ivTaskIcon.setImageResource(R.drawable.file_type_pdf);
            } else {
                viewHolder.ivTaskIcon.setImageResource(R.drawable.file_type_word);
            }
            //set size
            viewHolder.tvSize.setText(FileUtil.formatFielSize(taskItem.getSize()));
            // update tag of action button
            viewHolder.update(taskItem.getId(), position);
            // set action listener
            viewHolder.ivContorl.setTag(R.string.down_ivcontorl_tag_first, viewHolder);
            // The first tag key carries the holder to taskActionOnClickListener; the second key, a
            // boolean set by the holder's update methods, tells that listener whether to pause or
            // start.
            viewHolder.ivContorl.setOnClickListener(taskActionOnClickListener);
            // The control is re-enabled on every bind because a recycled view may have been
            // disabled by the loading branch below.
            viewHolder.ivContorl.setEnabled(true);
            //set action open listener
            viewHolder.tvOpen.setOnClickListener(openActionOnClickListener);
            viewHolder.tvOpen.setTag(taskItem);
            //set delete action listener
            viewHolder.ivDelete.setOnClickListener(deleteActionOnClickListener);
            // Delete finds its task by this row position, not by id.
            viewHolder.ivDelete.setTag(position);

            // update status of Task
            TasksManager tasksManager = TasksManager.getInstance();
            // bind View holder
            tasksManager.updateViewHolder(taskItem.getId(), viewHolder);

            // re-assign
            if (tasksManager.isReady()) {
                // The checks run in order. An active pending, started or connected task shows as
                // downloading even before its file exists. Otherwise, with neither the file nor
                // its temp file on disk, the row shows not downloaded at 0%. Next, a finished
                // status shows downloaded and progress shows downloading. For example, a paused
                // task whose temp file exists falls through to the last branch and shows its
                // stored partial percentage.
                int status = tasksManager.getStatus(taskItem.getId(), taskItem.getPath());

                // If the file is downloading, this will be used to refresh the
                // task status.
                if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started
                        || status == FileDownloadStatus.connected) {
                    // start task, but file not created yet
                    viewHolder.updateDownloading(status, tasksManager.getSoFar(taskItem.getId()), tasksManager.getTotal(taskItem.getId()));
                } else if (!new File(taskItem.getPath()).exists()
                        && !new File(FileDownloadUtils.getTempPath(taskItem.getPath())).exists()) {
                    // not exist file
                    viewHolder.updateNotDownloaded(status, 0, 0);
                } else if (tasksManager.isDownloaded(status)) {
                    // already downloaded and exist
                    viewHolder.updateDownloaded();
                } else if (status == FileDownloadStatus.progress) {
                    // downloading
                    viewHolder.updateDownloading(status, tasksManager.getSoFar(taskItem.getId()), tasksManager.getTotal(taskItem.getId()));
                } else {
                    viewHolder.updateNotDownloaded(status, tasksManager.getSoFar(taskItem.getId()), tasksManager.getTotal(taskItem.getId()));
                }
            } else {
                // While TasksManager is not ready the row only says loading, and its control
                // cannot be clicked until a later bind.
                viewHolder.tvStatus.setText(R.string.tasks_manager_demo_status_loading);
                viewHolder.ivContorl.setEnabled(false);
            }
        }
        return convertView;
    }

    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag(R.string.down_ivcontorl_tag_first) != null) {
                TaskItemViewHolder holder = (TaskItemViewHolder) v.getTag(R.string.down_ivcontorl_tag_first);
                // to stop
                boolean action = (boolean) v.getTag(R.string.down_ivcontorl_tag_second);
                // false was stored by updateDownloading, so the task is running and is paused by
                // the holder's id; true was stored by updateNotDownloaded, so a new task is
                // started.
                if (!action) {
                    FileDownloader.getImpl().pause(holder.getId());
                } else  if (action) {
                    // to start
                   // 开始下载任务
                    TasksManagerModel  model = TasksManager.getInstance().get(holder.getPosition());
                    // The model comes from the manager's list at the holder's row position, which
                    // relies on that list sharing order with the adapter's. The task downloads the
                    // model's url to its path, asks for up to 100 progress callbacks and reports
                    // to taskDownloadListener.
                    final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);
                    TasksManager.getInstance().addTaskForViewHolder(task);
                    // 更新当前任务的holder
                    TasksManager.getInstance().updateViewHolder(holder.getId(), holder);
                    // The task starts only after it is registered and the holder is rebound to it,
                    // since every listener callback reads the holder back from task.getTag().
                    task.start();
                }
            }
        }
    };

    private View.OnClickListener openActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the model set in getView, so the file opened is that row's path.
            if (v.getTag() != null) {
                TasksManagerModel model = (TasksManagerModel) v.getTag();
                OpenFileUtils.getInstance().openFile(mContext, model.getPath());
            }
        }
    };

    /**
     * 删除文件事件监听器
     * tag position
     */
    private View.OnClickListener deleteActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                // The tag is the row position from the last bind; notifyDataSetChanged below
                // rebinds the rows, so later clicks see the shifted positions.
                int position = (int) v.getTag();
                //判断是否存在
                File file = new File(mTasks.get(position).getPath());
                File temp = new File(mTasks.get(position).getPath() + ".temp");
                // 文件不存在
                if (!file.exists() && !temp.exists()) {
                    // A missing file only warns; the database row and the list entries are still
                    // removed below.
                    ToastUtils.showToast(mContext, "文件不存在！");
                } else {
                    // 文件存在
                    if (file.exists()) {
                        // Only one of the two files is deleted: if the finished file exists, the
                        // temp file is left as is.
                        file.delete();
                    } else {
                        temp.delete();
                    }
                }
                //删除任务表中对应的数据
                if (TasksManager.getInstance().deleteTaskFromDB((mTasks.get(position)).getId())) {
                    //删除成功
                    mTasks.remove(position);
                    // The same index is removed from the manager's list so that starting a task,
                    // which looks models up there by position, stays aligned with the rows.
                    TasksManager.getInstance().getAllTasks().remove(position);
                    notifyDataSetChanged();
                } else {
                    //删除失败
                    ToastUtils.showToast(mContext, "删除失败！");
                }
            }
        }
    };

    /**
     * Shared by every task started from this adapter; each callback repaints whichever holder the
     * task carries in its tag.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // Rows are recycled, so the holder in the tag may since have been rebound to another task.
        // A mismatched id returns null, and the callback skips painting so another row's view is
        // not overwritten.
        private TaskItemViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            final TaskItemViewHolder tag = (TaskItemViewHolder) task.getTag();
            if (tag.getId() != task.getId()) {
                return null;
            }

            return tag;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
            tag.tvStatus.setText(R.string.tasks_manager_demo_status_pending);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.tvStatus.setText(R.string.tasks_manager_demo_status_started);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
            tag.tvStatus.setText(R.string.tasks_manager_demo_status_connected);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // Uses the task's long byte counts, since this callback carries none.
            tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            // Error, paused and completed each unregister the task from the manager; pending,
            // started, connected and progress keep it registered.
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
            tag.tvStatus.setText(R.string.tasks_manager_demo_status_paused);
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            tag.updateDownloaded();
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }
    };
}
