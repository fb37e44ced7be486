/*
 * Model contract for fetching the supported bank list, with results going to an OnBankListListener
 * on top of the base model methods.
 */
package com.sydetor.huijubao.ui.mvp.bankaction.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBankListListener;

/**
 * 首页-添加快捷支付Model层接口
 */

public interface BankActionModel extends BaseCommonModel {

    void getBankListData(OnBankListListener listener, boolean isRequest);

}
