/*
 * Presenter contract for submitting a bank account. isLoading chooses whether the view shows a
 * loading dialog first.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoadd.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface BankInfoAddPresenter extends BaseCommonPresenter {

    void submitData(int flag, String accountType, String accountName, String city, String idNo, String
            accountBank, String accountNo, boolean isLoading);
}
