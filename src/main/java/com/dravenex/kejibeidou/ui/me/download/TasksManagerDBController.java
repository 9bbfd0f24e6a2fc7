/*
 * Reads and writes rows of the download-task table that TasksManager mirrors in memory. The
 * constructor opens a writable database through TasksManagerDBOpenHelper and keeps it for all
 * later calls. getAllTasks maps each row to a TasksManagerModel, the addTask overloads insert one
 * row and return the model or null, and deleteTask removes rows by id.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class TasksManagerDBController {
    private final SQLiteDatabase db;
    /**
     * Table name shared with the CREATE statement in TasksManagerDBOpenHelper.
     */
    public static final String TABLE_NAME = "tasksmanger";

    public TasksManagerDBController() {
        final TasksManagerDBOpenHelper dbHelper = new TasksManagerDBOpenHelper(BaseApplication.getBaseApplication());
        // The first open creates the file and table through the helper's onCreate.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Reads all stored tasks, newest first.
     *
     * @return
     */
    public List<TasksManagerModel> getAllTasks() {
        final Cursor c = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME, null);
        List<TasksManagerModel> modelList = new ArrayList<>();
        try {
            // Walks from the last row back to the first, so the list comes out in reverse cursor
            // order. An empty table returns an empty list.
            if (!c.moveToLast()) {
                return modelList;
            }
            do {
                final TasksManagerModel model = new TasksManagerModel();
                // These column names must match the ones created in
                // TasksManagerDBOpenHelper.onCreate.
                model.setId(c.getInt(c.getColumnIndex("id")));
                model.setName(c.getString(c.getColumnIndex("name")));
                model.setUrl(c.getString(c.getColumnIndex("url")));
                model.setPath(c.getString(c.getColumnIndex("path")));
                model.setSize(c.getLong(c.getColumnIndex("size")));
                model.setType(c.getInt(c.getColumnIndex("type")));
                modelList.add(model);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                // Closing in finally releases the cursor even when reading a column throws.
                c.close();
            }
        }
        return modelList;
    }

    //add new task to database
    public TasksManagerModel addTask(final String url, final String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null;
        }

        final int id = FileDownloadUtils.generateId(url, path);

        TasksManagerModel model = new TasksManagerModel();
        model.setId(id);
        // The display name comes from a string resource formatted with the id.
        model.setName(BaseApplication.getBaseApplication().getString(R.string.tasks_manager_demo_name, id));
        model.setUrl(url);
        model.setPath(path);

        // insert returns -1 on failure, for example when a row with the same primary-key id
        // already exists, and the method then returns null.
        boolean succeed = db.insert(TasksManagerDBController.TABLE_NAME, null, model.toContentValues()) != -1;

        if (!succeed) {
            model = null;
        }

        return model;
    }

    //add new task to database
    public TasksManagerModel addTask(TasksManagerModel model) {
        if (model == null) {
            return null;
        }

        // Inserts the model's values as given, so the caller must already have set its id and
        // path.
        boolean succeed = db.insert(TasksManagerDBController.TABLE_NAME, null, model.toContentValues()) != -1;

        if (!succeed) {
            model = null;
        }
        return model;
    }

    public boolean deleteTask(final String id) {
        // An empty id returns false without touching the database.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return db.delete(TasksManagerDBController.TABLE_NAME, "id" + "=?", new String[]{id})
                != -1;
    }
}
