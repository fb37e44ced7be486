/*
 * Model contract for SMS-code confirmation of a quick payment, which also takes an order id, or of
 * a quick recharge, each reporting through an OnSimpleDataListener.
 */
package com.sydetor.huijubao.ui.mvp.phonesms.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface PhoneSmsModel extends BaseCommonModel {
    //快捷支付确认
    void nextConfirmPay(String recoId, String ptxOrderId, String code, boolean isShowDialog, OnSimpleDataListener listener);

    //快捷充值
    void nextConfirmPay(String recoId,String smsCode, boolean isShowDialog, OnSimpleDataListener listener);
}
