/*
 * Model contract for loading one order's detail by orderId, reporting through an
 * OnCustomerOrderDetailListener callback.
 */
package com.sydetor.huijubao.ui.mvp.customerorderdetail.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;

public interface CustomerOrderDetailModel extends BaseCommonModel {

    void getDetailData(int what, String orderId, OnCustomerOrderDetailListener onCustomerOrderDetailListener);
}
