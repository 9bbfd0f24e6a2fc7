/*
 * Stores TCUserSchema objects as rows of the TCUSER_SCHEMA SQLite table, with greenDAO's
 * AbstractDao driving inserts, queries, updates and deletes through the callbacks here. Nineteen
 * columns appear in one fixed order across Properties, the CREATE TABLE text, bindValues and both
 * readEntity methods. The bind index equals the property ordinal plus one, and the read offset
 * equals the ordinal. Text columns and the three Integer flags may all be null and travel as SQL
 * NULL both ways. _id is the Long key, copied back into the entity after insert.
 */
package com.dravenex.kejibeidou.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dravenex.kejibeidou.entity.TCUserSchema;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TCUSER_SCHEMA": the locally cached friend list (one row per TCUserSchema).
 */
public class TCUserSchemaDao extends AbstractDao<TCUserSchema, Long> {

    /**
     * Kept equal by hand to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "TCUSER_SCHEMA";

    /**
     * Properties of entity TCUserSchema.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; its ordinal 0 is the cursor offset readKey uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid is an ordinary nullable TEXT column. Nothing in the table definition makes it
         * unique, so the same uid can be stored in more than one row.
         */
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Sort = new Property(3, String.class, "sort", false, "SORT");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Introduction = new Property(5, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Headsmall = new Property(6, String.class, "headsmall", false, "HEADSMALL");
        public final static Property Headlarge = new Property(7, String.class, "headlarge", false, "HEADLARGE");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property Sign = new Property(10, String.class, "sign", false, "SIGN");
        /**
         * Birth and Createtime are plain TEXT; no date parsing or formatting happens in this DAO.
         */
        public final static Property Birth = new Property(11, String.class, "birth", false, "BIRTH");
        public final static Property Homeplace = new Property(12, String.class, "homeplace", false, "HOMEPLACE");
        /**
         * Isfriend is ordinal 13: it is read at offset + 13 and bound at index 14 through
         * bindInteger.
         */
        public final static Property Isfriend = new Property(13, Integer.class, "isfriend", false, "ISFRIEND");
        public final static Property GetMsg = new Property(14, Integer.class, "getMsg", false, "GET_MSG");
        public final static Property OnTop = new Property(15, Integer.class, "onTop", false, "ON_TOP");
        public final static Property Createtime = new Property(16, String.class, "createtime", false, "CREATETIME");
        public final static Property Educationlist = new Property(17, String.class, "educationlist", false, "EDUCATIONLIST");
        public final static Property Joblist = new Property(18, String.class, "joblist", false, "JOBLIST");
    }

    public TCUserSchemaDao(DaoConfig config) {
        super(config);
    }

    public TCUserSchemaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless when the table is already there. Without it, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order defines the row layout that readEntity reads by position, so a column
        // added in the middle would shift every later offset and bind index.
        db.execSQL("CREATE TABLE " + constraint + "\"TCUSER_SCHEMA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"PHONE\" TEXT," + // 2: phone
                "\"SORT\" TEXT," + // 3: sort
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"INTRODUCTION\" TEXT," + // 5: introduction
                "\"HEADSMALL\" TEXT," + // 6: headsmall
                "\"HEADLARGE\" TEXT," + // 7: headlarge
                "\"EMAIL\" TEXT," + // 8: email
                "\"GENDER\" TEXT," + // 9: gender
                "\"SIGN\" TEXT," + // 10: sign
                "\"BIRTH\" TEXT," + // 11: birth
                "\"HOMEPLACE\" TEXT," + // 12: homeplace
                "\"ISFRIEND\" INTEGER," + // 13: isfriend
                "\"GET_MSG\" INTEGER," + // 14: getMsg
                "\"ON_TOP\" INTEGER," + // 15: onTop
                "\"CREATETIME\" TEXT," + // 16: createtime
                "\"EDUCATIONLIST\" TEXT," + // 17: educationlist
                "\"JOBLIST\" TEXT);"); // 18: joblist
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All stored user rows go with the table. Without IF EXISTS, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TCUSER_SCHEMA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TCUserSchema entity) {
        // Clears values left by the previous entity bound to this reused statement. Without this,
        // a null field here would carry over the earlier row's value instead of NULL.
        stmt.clearBindings();

        // A null id is left unbound so that SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getUid());
        bindString(stmt, 3, entity.getPhone());
        bindString(stmt, 4, entity.getSort());
        bindString(stmt, 5, entity.getNickname());
        bindString(stmt, 6, entity.getIntroduction());
        bindString(stmt, 7, entity.getHeadsmall());
        bindString(stmt, 8, entity.getHeadlarge());
        bindString(stmt, 9, entity.getEmail());
        bindString(stmt, 10, entity.getGender());
        bindString(stmt, 11, entity.getSign());
        bindString(stmt, 12, entity.getBirth());
        bindString(stmt, 13, entity.getHomeplace());
        // The three Integer flags go through bindInteger, which widens them to long. For example,
        // isfriend 1 binds 1L at index 14, while null leaves index 14 NULL.
        bindInteger(stmt, 14, entity.getIsfriend());
        bindInteger(stmt, 15, entity.getGetMsg());
        bindInteger(stmt, 16, entity.getOnTop());
        bindString(stmt, 17, entity.getCreatetime());
        bindString(stmt, 18, entity.getEducationlist());
        // 19 is the last index and matches JOBLIST, which readEntity reads at offset + 18.
        bindString(stmt, 19, entity.getJoblist());
    }

    /**
     * Binds only non-null text, since Android's bindString throws on null and a cleared binding
     * already means NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same null rule for Integer values; passing a null to bindLong would unbox it and throw
     * NullPointerException.
     */
    private static void bindInteger(SQLiteStatement stmt, int index, Integer value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's part of the row; a NULL id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TCUserSchema readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor in column order. The isNull checks
        // keep NULL as null for the Integer flags, which getInt alone would lose, and the same
        // check is applied to the text columns.
        TCUserSchema entity = new TCUserSchema( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sort
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introduction
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headsmall
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headlarge
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gender
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sign
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // birth
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // homeplace
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isfriend
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // getMsg
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // onTop
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // createtime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // educationlist
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // joblist
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TCUserSchema entity, int offset) {
        // Overwrites all nineteen fields of an existing entity from the row, so a field whose
        // column is NULL becomes null rather than keeping an older value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntroduction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadsmall(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadlarge(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSign(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirth(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHomeplace(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsfriend(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setGetMsg(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOnTop(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCreatetime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEducationlist(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setJoblist(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TCUserSchema entity, long rowId) {
        // The new SQLite row id is stored as the entity id and returned as its key. Because _id is
        // an INTEGER PRIMARY KEY, the two are the same value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TCUserSchema entity) {
        // Returns null both for a null entity and for one with no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that TCUserSchema rows may be updated in place by key.
        return true;
    }

}
