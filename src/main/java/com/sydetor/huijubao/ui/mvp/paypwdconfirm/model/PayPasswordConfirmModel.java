/*
 * Model contract for checking a payment password and confirming an order's payment, with results
 * reported through a listener.
 */
package com.sydetor.huijubao.ui.mvp.paypwdconfirm.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface PayPasswordConfirmModel extends BaseCommonModel {
    void modifyPayPwd(String payPwd, boolean isShowLoadingDialog, OnSimpleDataListener listener);
    void nextConfirmPay(String orderId, String payPwd, boolean isShowLoadingDialog, OnSimpleDataListener listener);
}
