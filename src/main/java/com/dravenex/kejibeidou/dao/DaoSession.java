/*
 * greenDAO session that wires two DAOs, one for TCUserSchema and one for TCGroupSchema, over one
 * SQLiteDatabase. The constructor clones each DAO's config from the shared map, gives the clone an
 * identity scope of the requested type, then builds and registers each DAO so the session can
 * route entity operations by class. clear() empties both identity scopes without touching the
 * database.
 */
package com.dravenex.kejibeidou.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tCUserSchemaDaoConfig;
    private final DaoConfig tCGroupSchemaDaoConfig;

    private final TCUserSchemaDao tCUserSchemaDao;
    private final TCGroupSchemaDao tCGroupSchemaDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope instead of changing the
        // shared map entry; if the map lacks this key, get returns null and the clone call throws
        // NullPointerException.
        tCUserSchemaDaoConfig = daoConfigMap.get(TCUserSchemaDao.class).clone();
        tCUserSchemaDaoConfig.initIdentityScope(type);

        tCGroupSchemaDaoConfig = daoConfigMap.get(TCGroupSchemaDao.class).clone();
        tCGroupSchemaDaoConfig.initIdentityScope(type);

        tCUserSchemaDao = new TCUserSchemaDao(tCUserSchemaDaoConfig, this);
        tCGroupSchemaDao = new TCGroupSchemaDao(tCGroupSchemaDaoConfig, this);

        registerDao(TCUserSchema.class, tCUserSchemaDao);
        registerDao(TCGroupSchema.class, tCGroupSchemaDao);
    }
    
    public void clear() {
        tCUserSchemaDaoConfig.getIdentityScope().clear();
        tCGroupSchemaDaoConfig.getIdentityScope().clear();
    }

    public TCUserSchemaDao getTCUserSchemaDao() {
        return tCUserSchemaDao;
    }

    public TCGroupSchemaDao getTCGroupSchemaDao() {
        return tCGroupSchemaDao;
    }

}
