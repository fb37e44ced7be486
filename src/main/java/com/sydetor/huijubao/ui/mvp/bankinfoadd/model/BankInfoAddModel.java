/*
 * Model contract for posting a new bank account, where the listener receives the parsed result,
 * errors and completion for that request.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoadd.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBankInfoAddListener;

public interface BankInfoAddModel extends BaseCommonModel {

    void submitData(int flag, String accountType, String accountName, String city, String idNo, String accountBank, String accountNo, OnBankInfoAddListener listener);
}
