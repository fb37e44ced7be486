package com.sydetor.huijubao.ui.mvp.customerorder.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderListListener;

/**
 * 客户订单列表Model层接口
 */
public interface CustomerOrderModel extends BaseCommonModel {

    /**
     * 订单列表（分页）
     */
    void getData(int what, int pageIndex, int pageSize, OnCustomerOrderListListener listListener);

    /**
     * 按条件筛选的订单列表（分页）；status、orderFrom 不为空时发送对应的 statusV、orderFromV，
     * insurerName 不为空时发送 insurerId。
     */
    void getDataFilter(int what, int pageIndex, int pageSize, String startDate, String endDate, String status,
                       String statusV, String orderFrom, String orderFromV, String productName, String insurerName,
                       int insurerId, OnCustomerOrderListListener customerOrderListListener);
}
