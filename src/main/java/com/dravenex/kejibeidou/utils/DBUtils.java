/*
 * Keeps one process-wide greenDAO DaoSession over a SQLite file with two tables, one per DAO.
 * getInstance creates the holder, init opens or creates the database once and registers both DAOs
 * on it, and getDaoSession hands that session out.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravenex.kejibeidou.dao.DaoSession;
import com.dravenex.kejibeidou.dao.TCGroupSchemaDao;
import com.dravenex.kejibeidou.dao.TCUserSchemaDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库工具类：the greenDAO session over the local cache of friends (TCUserSchema) and
 * groups (TCGroupSchema). {@link #init(Context)} must run before {@link #getDaoSession()}.
 */
public class DBUtils {

    private static final String DB_NAME = "kejibeidou.db";
    /**
     * Raising this runs onUpgrade, which drops both tables and loses every cached row.
     */
    private static final int DB_VERSION = 1;

    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built object.
     */
    private static volatile DBUtils instance;

    private DaoSession daoSession;

    private DBUtils() {
    }

    public static DBUtils getInstance() {
        if (instance == null) {
            synchronized (DBUtils.class) {
                if (instance == null) {
                    instance = new DBUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库（已打开时不做任何事）
     */
    public synchronized void init(Context context) {
        // Repeat calls return at once, so the context of the first call decides which database is
        // opened.
        if (daoSession != null) {
            return;
        }
        // The application context keeps the helper from holding an activity. getWritableDatabase
        // runs onCreate or onUpgrade as needed and throws if the file cannot be opened.
        SQLiteDatabase db = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap =
                new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        daoConfigMap.put(TCUserSchemaDao.class, new DaoConfig(db, TCUserSchemaDao.class));
        daoConfigMap.put(TCGroupSchemaDao.class, new DaoConfig(db, TCGroupSchemaDao.class));
        // Session identity scope makes greenDAO return the same entity object for the same key for
        // as long as this session lives.
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * 获取DaoSession；init 之前为 null
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Creates the two cache tables; a new schema version drops and recreates them, as the data is
     * only a cache of the server's.
     */
    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TCUserSchemaDao.createTable(db, false);
            TCGroupSchemaDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // true means a table that does not exist is not an error, so a partly created schema
            // still upgrades.
            TCUserSchemaDao.dropTable(db, true);
            TCGroupSchemaDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
