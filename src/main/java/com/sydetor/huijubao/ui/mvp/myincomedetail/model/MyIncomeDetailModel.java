package com.sydetor.huijubao.ui.mvp.myincomedetail.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnIncomeDetailListListener;

/**
 * 收入明细Model层接口
 */
public interface MyIncomeDetailModel extends BaseCommonModel {

    /**
     * 收入明细（分页）
     */
    void getData(int what, int pageIndex, int pageSize, OnIncomeDetailListListener listListener);

    /**
     * 按条件筛选的收入明细（分页）；各 xxxFilter 不为空时才发送对应的值。
     */
    void getDataFilter(int what, int pageIndex, int pageSize, String tagTimeStart, String tagTimeEnd,
                       String profitStatusFilter, String profitStatus, String userTypeFilter, String userType,
                       String name, String insurerIdFilter, int insurerId, OnIncomeDetailListListener listListener);
}
