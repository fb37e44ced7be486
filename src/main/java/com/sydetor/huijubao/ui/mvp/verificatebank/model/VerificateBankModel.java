package com.sydetor.huijubao.ui.mvp.verificatebank.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnVerificationBankListener;

/**
 * 添加快捷支付银行卡
 */
public interface VerificateBankModel extends BaseCommonModel {


    /**
     * 绑定快捷支付银行卡
     */
    void nextBindBank(String jsonObj, boolean showDialog, OnVerificationBankListener listener);

    /**
     * 绑定快捷充值支付银行卡
     */
    void nextBindBank1(String jsonObj, boolean showDialog, OnVerificationBankListener listener);
}
