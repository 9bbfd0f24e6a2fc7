/*
 * Maps TCGroupSchema objects to rows of the TCGROUP_SCHEMA SQLite table for greenDAO's
 * AbstractDao, which owns the statements and calls back into this class. One fifteen-column order
 * runs through Properties, the CREATE TABLE text, the 1-based bind indexes in bindValues and the
 * cursor offsets in both readEntity methods, and all must stay aligned. A null wrapper field is
 * left unbound on write and is read back as null. _id is the Long key, and updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package com.dravenex.kejibeidou.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kejibeidou.entity.TCGroupSchema;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TCGROUP_SCHEMA": the locally cached list of my chat groups (one row per
 * TCGroupSchema).
 */
public class TCGroupSchemaDao extends AbstractDao<TCGroupSchema, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it separately.
     */
    public static final String TABLENAME = "TCGROUP_SCHEMA";

    /**
     * Properties of entity TCGroupSchema.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset readEntity uses and is one less than the bind index in
         * bindValues. For example, MGroupMenberCount is ordinal 8: it is read at offset + 8 and
         * bound at index 9. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MGroupID = new Property(1, String.class, "mGroupID", false, "M_GROUP_ID");
        public final static Property MCreatorID = new Property(2, String.class, "mCreatorID", false, "M_CREATOR_ID");
        public final static Property MCreatorName = new Property(3, String.class, "mCreatorName", false, "M_CREATOR_NAME");
        public final static Property MGroupName = new Property(4, String.class, "mGroupName", false, "M_GROUP_NAME");
        public final static Property MGroupLogoSmall = new Property(5, String.class, "mGroupLogoSmall", false, "M_GROUP_LOGO_SMALL");
        public final static Property MGroupLogoLarge = new Property(6, String.class, "mGroupLogoLarge", false, "M_GROUP_LOGO_LARGE");
        public final static Property MGroupDescription = new Property(7, String.class, "mGroupDescription", false, "M_GROUP_DESCRIPTION");
        /**
         * Integer, not int: a null count stays NULL in the column and comes back as null, not 0.
         */
        public final static Property MGroupMenberCount = new Property(8, Integer.class, "mGroupMenberCount", false, "M_GROUP_MENBER_COUNT");
        /**
         * Stored in an INTEGER column and read with getLong, so the full 64-bit value survives.
         */
        public final static Property MCreateTime = new Property(9, Long.class, "mCreateTime", false, "M_CREATE_TIME");
        public final static Property MGroupRole = new Property(10, Integer.class, "mGroupRole", false, "M_GROUP_ROLE");
        public final static Property MGroupIsJoin = new Property(11, Integer.class, "mGroupIsJoin", false, "M_GROUP_IS_JOIN");
        public final static Property MGroupGetMsg = new Property(12, Integer.class, "mGroupGetMsg", false, "M_GROUP_GET_MSG");
        public final static Property MJoinUids = new Property(13, String.class, "mJoinUids", false, "M_JOIN_UIDS");
        public final static Property Sort = new Property(14, String.class, "sort", false, "SORT");
    }

    public TCGroupSchemaDao(DaoConfig config) {
        super(config);
    }

    public TCGroupSchemaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone, so repeated calls are harmless.
        // With false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" is SQLite's rowid alias, so an insert with no id gets one
        // assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TCGROUP_SCHEMA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_GROUP_ID\" TEXT," + // 1: mGroupID
                "\"M_CREATOR_ID\" TEXT," + // 2: mCreatorID
                "\"M_CREATOR_NAME\" TEXT," + // 3: mCreatorName
                "\"M_GROUP_NAME\" TEXT," + // 4: mGroupName
                "\"M_GROUP_LOGO_SMALL\" TEXT," + // 5: mGroupLogoSmall
                "\"M_GROUP_LOGO_LARGE\" TEXT," + // 6: mGroupLogoLarge
                "\"M_GROUP_DESCRIPTION\" TEXT," + // 7: mGroupDescription
                "\"M_GROUP_MENBER_COUNT\" INTEGER," + // 8: mGroupMenberCount
                "\"M_CREATE_TIME\" INTEGER," + // 9: mCreateTime
                "\"M_GROUP_ROLE\" INTEGER," + // 10: mGroupRole
                "\"M_GROUP_IS_JOIN\" INTEGER," + // 11: mGroupIsJoin
                "\"M_GROUP_GET_MSG\" INTEGER," + // 12: mGroupGetMsg
                "\"M_JOIN_UIDS\" TEXT," + // 13: mJoinUids
                "\"SORT\" TEXT);"); // 14: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Every stored group row goes with the table. With ifExists false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCGROUP_SCHEMA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TCGroupSchema entity) {
        // The statement is reused across inserts, so earlier values are cleared first. Any index
        // left unbound below then goes in as NULL instead of a previous row's value.
        stmt.clearBindings();

        // A null id leaves index 1 NULL, which the INTEGER PRIMARY KEY column turns into a fresh
        // row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getMGroupID());
        bindString(stmt, 3, entity.getMCreatorID());
        bindString(stmt, 4, entity.getMCreatorName());
        bindString(stmt, 5, entity.getMGroupName());
        bindString(stmt, 6, entity.getMGroupLogoSmall());
        bindString(stmt, 7, entity.getMGroupLogoLarge());
        bindString(stmt, 8, entity.getMGroupDescription());
        // The numeric wrappers are bound with bindLong, which holds int and long values alike. A
        // null leaves the index NULL.
        Integer mGroupMenberCount = entity.getMGroupMenberCount();
        if (mGroupMenberCount != null) {
            stmt.bindLong(9, mGroupMenberCount);
        }
        Long mCreateTime = entity.getMCreateTime();
        if (mCreateTime != null) {
            stmt.bindLong(10, mCreateTime);
        }
        Integer mGroupRole = entity.getMGroupRole();
        if (mGroupRole != null) {
            stmt.bindLong(11, mGroupRole);
        }
        Integer mGroupIsJoin = entity.getMGroupIsJoin();
        if (mGroupIsJoin != null) {
            stmt.bindLong(12, mGroupIsJoin);
        }
        Integer mGroupGetMsg = entity.getMGroupGetMsg();
        if (mGroupGetMsg != null) {
            stmt.bindLong(13, mGroupGetMsg);
        }
        // Indexes 14 and 15 are the last two columns, M_JOIN_UIDS and SORT. A new column would
        // bind at 16 here and be read at offset + 15 in both readEntity methods.
        bindString(stmt, 14, entity.getMJoinUids());
        bindString(stmt, 15, entity.getSort());
    }

    /**
     * Skips null so the cleared binding stays NULL; Android's SQLiteStatement.bindString throws on
     * a null value.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and offset + 0 is _id. A
        // NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TCGroupSchema readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor in column order. Each column is
        // checked with isNull first because getInt and getLong return primitives and cannot
        // express NULL.
        TCGroupSchema entity = new TCGroupSchema( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mGroupID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mCreatorID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mCreatorName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mGroupName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mGroupLogoSmall
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mGroupLogoLarge
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mGroupDescription
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // mGroupMenberCount
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // mCreateTime
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // mGroupRole
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // mGroupIsJoin
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // mGroupGetMsg
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mJoinUids
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // sort
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TCGroupSchema entity, int offset) {
        // Refills an existing entity in place, in the same offset order as the constructor call
        // above. Every field is overwritten, and a NULL column sets it to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMCreatorID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMCreatorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMGroupLogoSmall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMGroupLogoLarge(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMGroupDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMGroupMenberCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMCreateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setMGroupRole(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMGroupIsJoin(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMGroupGetMsg(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMJoinUids(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSort(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TCGroupSchema entity, long rowId) {
        // rowId is the row id SQLite gave the new row, which for this table equals _id. It is
        // written back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TCGroupSchema entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao change existing TCGROUP_SCHEMA rows through update calls keyed by
        // _id.
        return true;
    }

}
