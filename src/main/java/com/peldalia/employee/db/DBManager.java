/*
 * Opens employee.db lazily and keeps one DaoSession for the process. getDaoSession is synchronized
 * so that concurrent first calls open the database once. It reads MainApplication's stored
 * context, so it must run after onCreate.
 */
package com.peldalia.employee.db;

import com.peldalia.employee.MainApplication;

/**
 * 数据库管理，第一次使用时打开 employee.db
 */
public class DBManager {

    private static final String DB_NAME = "employee.db";

    private DaoSession daoSession;

    private static class SingletonHolder {
        private static final DBManager INSTANCE = new DBManager();
    }

    private DBManager() {
    }

    public static DBManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops and recreates every table when the stored schema version
            // differs.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MainApplication.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
