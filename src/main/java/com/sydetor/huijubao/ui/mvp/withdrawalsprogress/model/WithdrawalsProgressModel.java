/*
 * Model contract for requesting one page of withdrawal detail entries for a given code, reported
 * to a listener.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsprogress.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsProgressListener;

public interface WithdrawalsProgressModel extends BaseCommonModel {

    void getData(int what, String code, int pageIndex, int pageSize, OnWithdrawalsProgressListener progressListener);
}
