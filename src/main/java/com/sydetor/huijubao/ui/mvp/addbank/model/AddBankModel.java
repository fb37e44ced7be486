/*
 * Model contract for looking up a card number, with the outcome reported to the given
 * OnAddBankListener.
 */
package com.sydetor.huijubao.ui.mvp.addbank.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnAddBankListener;

public interface AddBankModel extends BaseCommonModel {
    void verificatebinbank(String cardNo, boolean showLoading, OnAddBankListener listener);
}
