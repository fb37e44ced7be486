/*
 * Declares the calls that fetch one page of the account manager's user list, with or without the
 * user-type and ordering parameters, and that cancel the request.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.model;

import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;

/**
 * 账号管理
 */

public interface AccountManagerModel {
    /**
     * 获取列表*/
    void getData(int HTTP_FLAG, String userType ,int pageIndex,int pageSize,String orderBy, OnAccountManagerListener listener);
    /**
     * 获取列表*/
    void getData(int HTTP_FLAG,int pageIndex,int pageSize, OnAccountManagerListener listener);

    void stopRequestQueue();
}
