/*
 * Presenter contract for checking a card number, optionally with a loading indicator.
 */
package com.sydetor.huijubao.ui.mvp.addbank.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface AddBankPresenter extends BaseCommonPresenter {
    void verificationBank(String cardNo, boolean showLoading);
}
