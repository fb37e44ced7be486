/*
 * Model contract for two requests, fetching the bank card list and unbinding a card with a JSON
 * parameter string, each reporting to its own listener type.
 */
package com.sydetor.huijubao.ui.mvp.bankcardlist.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBankListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

/**
 * 银行卡安全中心的银行卡列表model层接口
 */

public interface BankListModel extends BaseCommonModel {

    void getBankListData(OnBankListListener listener);

    void nextConfirmUnbind(String params, boolean showErrorToast, OnSimpleDataListener listener);

}
