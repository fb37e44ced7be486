/*
 * Entry points the customer order View calls to request a plain or a filtered page of orders.
 */
package com.sydetor.huijubao.ui.mvp.customerorder.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * 客户订单列表Presenter层接口
 */
public interface CustomerOrderPresenter extends BaseCommonPresenter {

    /**
     * isLoad 为 true 时先显示加载布局。
     */
    void getData(int what, int pageIndex, int pageSize, boolean isLoad);

    /**
     * Takes the same filter arguments as the model's getDataFilter, with isLoad in place of the
     * listener.
     */
    void getDataFilter(int what, int pageIndex, int pageSize, String startDate, String endDate, String status,
                       String statusV, String orderFrom, String orderFromV, String productName, String insurerName,
                       int insurerId, boolean isLoad);
}
