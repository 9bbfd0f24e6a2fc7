/*
 * Creates and versions the SQLite file that holds the download-task table. onCreate builds the
 * table with an integer primary key id and name, url, path, size and type columns, and an upgrade
 * from version 1 to 2 empties it.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravenex.kejibeidou.utils.LogUtils;

public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 2;

    private static String TAG = TasksManagerDBOpenHelper.class.getSimpleName();

    public static final String DATABASE_NAME = "tasksmanager.db";

    public TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The format yields "(id INTEGER PRIMARY KEY, name VARCHAR, url VARCHAR, ...)". IF NOT
        // EXISTS makes a repeated run leave an existing table alone.
        String sqlStr = "CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME
                + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR,%s INTEGER,%s INTEGER )",
                "id", "name", "url", "path", "size", "type");

        LogUtils.e(TAG,"Creat Dowdload DB ---" + sqlStr);
        db.execSQL(sqlStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 does anything: it deletes every row but keeps the table. Other
        // version pairs leave the data as it is.
        if (oldVersion == 1 && newVersion == 2) {
            // clean task data
            db.delete(TasksManagerDBController.TABLE_NAME, null, null);
        }
    }
}
