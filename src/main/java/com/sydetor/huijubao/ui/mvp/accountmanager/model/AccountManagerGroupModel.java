/*
 * Declares the calls that load the account manager's sort options and cancel the pending request.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.model;

import com.sydetor.huijubao.ui.listener.OnAccountManagerGroupListener;

/**
 * 账号管理  分组
 */

public interface AccountManagerGroupModel {
    /**
     * 排序*/
    void getGroup(int HTTP_FLAG, String group , OnAccountManagerGroupListener listener);

    void stopRequestQueue();
}
