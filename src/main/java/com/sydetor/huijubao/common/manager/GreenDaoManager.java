/*
 * Opens hjb.db through GreenDao's DevOpenHelper once per application context and hands out new
 * DaoSessions from the shared DaoMaster.
 */
package com.sydetor.huijubao.common.manager;

import android.content.Context;

import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.greendao.DaoMaster;
import com.sydetor.huijubao.greendao.DaoSession;

/**
 * GreenDao 数据库（hjb.db）入口，应用启动时建立；应用实例换了（Context 不同）时重新打开。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "hjb.db";

    private static GreenDaoManager instance;

    private final Context mContext;
    private final DaoMaster mDaoMaster;

    private GreenDaoManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = AppApplication.getInstance().getContext();
        // Contexts are compared by identity, so any different context object, a null one included,
        // opens the database again through a new helper.
        if (instance == null || instance.mContext != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    /**
     * 新的会话。
     */
    public DaoSession getNewSession() {
        // Each call returns a separate session, so entities loaded in one session are not cached
        // in another.
        return mDaoMaster.newSession();
    }
}
