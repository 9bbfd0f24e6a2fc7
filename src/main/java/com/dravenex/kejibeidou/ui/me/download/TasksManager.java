/*
 * Keeps the in-memory list of download task models and links running download tasks to list view
 * holders. One lazily created instance is shared. Its constructor loads every stored task through
 * TasksManagerDBController, and addTask writes to the database before appending to the list.
 * onCreate binds the FileDownloader service and registers a connection listener that asks the
 * activity to refresh; onDestroy removes that listener and drops the task map. Status, size and
 * progress queries go straight to FileDownloader by task id.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TasksManager {

    /**
     * Declared volatile so the unlocked test in getInstance sees a fully constructed manager.
     */
    private static volatile TasksManager singleton = null;
    /**
     * Running tasks keyed by task id, so a view holder can be attached to the matching task later.
     */
    private SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();

    private TasksManagerDBController dbController = new TasksManagerDBController();

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two managers.
     */
    public static TasksManager getInstance() {
        if (singleton == null) {
            synchronized (TasksManager.class) {
                if (singleton == null) {
                    singleton = new TasksManager();
                }
            }
        }
        return singleton;
    }
    private TasksManager() {
        // Field initializers run before this body, so dbController already exists here. The empty
        // list from the modelList declaration is replaced by the rows read from the database.
        modelList = dbController.getAllTasks();
    }

    public void addTaskForViewHolder(final BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    public void updateViewHolder(final int id, final TaskItemViewHolder holder) {
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }

        // Stores the holder as the task's tag, so code that later reads the tag reaches the
        // current holder. An id with no registered task is ignored.
        task.setTag(holder);
    }

    public void releaseTask() {
        taskSparseArray.clear();
    }

    private List<TasksManagerModel> modelList = new ArrayList<>();

    private FileDownloadConnectListener listener;

    /**
     * Refreshes the download list whenever the download service connects or disconnects.
     *
     * @param activityWeakReference
     */
    private void registerServiceConnectionListener(final WeakReference<MyDownloadActivity>
                                                           activityWeakReference) {
        // Removing the earlier listener first keeps at most one listener from this manager
        // registered.
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // The weak reference does not keep the activity alive; once it has been collected,
                // the callback does nothing.
                if (activityWeakReference == null || activityWeakReference.get() == null) {
                    return;
                }

                activityWeakReference.get().postNotifyDataChanged();

            }

            @Override
            public void disconnected() {
                if (activityWeakReference == null || activityWeakReference.get() == null) {
                    return;
                }

                activityWeakReference.get().postNotifyDataChanged();

            }
        };
        FileDownloader.getImpl().addServiceConnectListener(listener);

    }

    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }

    /**
     * Binds the download service if it is not connected yet.
     *
     * @param activityWeakReference
     */
    public void onCreate(final WeakReference<MyDownloadActivity> activityWeakReference) {
        // The listener is registered only when the service was not yet connected. If it already
        // is, nothing is bound or registered.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerServiceConnectionListener(activityWeakReference);
        }
    }

    public void onDestroy() {
        unregisterServiceConnectionListener();
        releaseTask();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public TasksManagerModel get(final int position) {
        // Indexes modelList directly, so a position outside 0..getTaskCounts()-1 throws
        // IndexOutOfBoundsException.
        return modelList.get(position);
    }

    public TasksManagerModel getById(final int id) {
        // Linear scan that returns the first model with a matching id, or null.
        for (TasksManagerModel model : modelList) {
            if (model.getId() == id) {
                return model;
            }
        }

        return null;
    }

    public boolean isDownloaded(final int status) {
        return status == FileDownloadStatus.completed;
    }

    public int getStatus(final int id, final String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotal(final int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public long getSoFar(final int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public int getTaskCounts() {
        return modelList.size();
    }

    //add new task to download list data and database
    public TasksManagerModel addTask(final String url) {
        // An empty url gives a null path, which the next overload turns into a null result.
        final String path = createPath(url);
        return addTask(url, path);
    }

    //add new task to download list and database
    public TasksManagerModel addTask(final String url, final String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }

        // The id depends on both url and path, so the same pair always maps to the same id. A
        // repeated add returns the existing model without a second insert.
        final int id = FileDownloadUtils.generateId(url, path);
        TasksManagerModel model = getById(id);

        if (model == null) {
            // The model joins the list only after a successful insert. A failed insert returns
            // null and leaves the list unchanged.
            final TasksManagerModel newModel = dbController.addTask(url, path);
            if (newModel != null) {
                modelList.add(newModel);
            }
            return newModel;
        }

        return model;
    }

    //add new task to download list and database
    public TasksManagerModel addTask(TasksManagerModel addModel) {
        if (addModel == null) {
            return null;
        }

        // Points the library's default save root at the app download directory. This is
        // process-wide library state, not local to this call.
        FileDownloadUtils.setDefaultSaveRootPath(FileUtil.getFileDownloadDir(BaseApplication.getBaseApplication()));
        // The path is root + separator + name, so root "/dl" and name "a.apk" give "/dl/a.apk".
        // The id comes from the url and that path.
        final int id = FileDownloadUtils.generateId(
                addModel.getUrl(), FileDownloadUtils.getDefaultSaveRootPath() + File.separator + addModel.getName());
        TasksManagerModel model = getById(id);

        if (model == null) {
            // Overwrites any id and path the caller had set before the insert.
            addModel.setId(id);
            addModel.setPath(FileDownloadUtils.getDefaultSaveRootPath() + File.separator + addModel.getName());
            final TasksManagerModel newModel = dbController.addTask(addModel);
            if (newModel != null) {
                modelList.add(newModel);
            }
            return newModel;
        }
        return model;
    }

    /**
     * @param url download url
     * @return the default save path for the url, or null if the url is empty
     */
    public String createPath(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Uses the library's default file path for the url, built under its current default save
        // root.
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    public List<TasksManagerModel> getAllTasks() {
        if (modelList == null) {
            modelList = new ArrayList<>();
        }

        // Returns the manager's own list, not a copy, so changes made by the caller show up in get
        // and getTaskCounts.
        return modelList;
    }

    public boolean deleteTaskFromDB(int taskId) {
        // Only the database row is deleted and modelList keeps its entry. The id is passed as its
        // decimal string.
        return dbController.deleteTask("" + taskId);
    }

    public boolean deleteTaskFromDB(TasksManagerModel addModel) {
        if (addModel == null) {
            return false;
        }
        return deleteTaskFromDB(addModel.getId());
    }
}
