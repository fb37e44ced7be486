package com.sydetor.huijubao.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


// Written by hand after greenDAO 3.2.2's generator output for this schema, with the parts the app uses.
/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same version goes to the open helper, whose onCreate builds the tables only when the
     * database file is new.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO registered here gets an entry in daoConfigMap, which DaoSession clones. A DAO
        // left out would make daoConfigMap.get return null there.
        registerDaoClass(SearchHistoryBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same id twice in one session
        // gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Makes the tables when the database file is first created. The schema has only ever had
     * version 1, so there is no upgrade step.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means no IF NOT EXISTS, since onCreate runs only on a new database file.
            SearchHistoryBeanDao.createTable(db, false);
        }
    }

}
