/*
 * Presenter contract for the two SMS confirmations, each taking isShowDialog to decide whether a
 * loading dialog shows first.
 */
package com.sydetor.huijubao.ui.mvp.phonesms.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface PhoneSmsPresenter extends BaseCommonPresenter{

    //快捷支付确认
    void nextConfirmPay(String recoId,String ptxOrderId,String code, boolean isShowDialog);

    //快捷充值
    void nextConfirmPay(String recoId,String smsCode, boolean isShowDialog);

}
