/*
 * Model contract for requesting one page of withdrawal records and reporting the result to a
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalslist.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsListListener;

public interface WithdrawalsListModel extends BaseCommonModel {

    void getData(int type, int pageIndex, int pageSize, OnWithdrawalsListListener listListener);
}
