/*
 * Holds one download task as a plain bean of six fields with getters and setters. Being
 * Serializable lets the whole object travel in an Intent extra, and toContentValues turns it into
 * a database row keyed by the six column-name constants.
 */
package com.dravenex.kejibeidou.ui.me.download;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * 下载任务表中的一行：任务id、文件名、下载地址、保存路径、文件大小和类型。
 * 作为"newTask"序列化extra传给MyDownloadActivity，并由TasksManagerDBController读写数据库。
 */
public class TasksManagerModel implements Serializable {

    /**
     * Pinned so a serialized copy still reads back into this class after compatible field changes,
     * instead of failing on a mismatched computed version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Column names shared with the database code; toContentValues uses them as keys, so renaming
     * one changes which column a value lands in.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String PATH = "path";
    public static final String SIZE = "size";
    public static final String TYPE = "type";

    private int id;
    private String name;
    private String url;
    private String path;
    private long size;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 转成数据库的一行，列名与TasksManagerDBOpenHelper建表时一致
     */
    public ContentValues toContentValues() {
        // All six columns are always written: id goes in as whatever the caller set (0 if never
        // set), and null strings become NULL column values.
        ContentValues cv = new ContentValues();
        cv.put(ID, id);
        cv.put(NAME, name);
        cv.put(URL, url);
        cv.put(PATH, path);
        cv.put(SIZE, size);
        cv.put(TYPE, type);
        return cv;
    }
}
