/*
 * Presenter contract with one bank-list request whose flag decides whether loading is shown.
 */
package com.sydetor.huijubao.ui.mvp.bankaction.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * 首页-添加快捷支付Presenter层接口
 */

public interface BankActionPresenter extends BaseCommonPresenter {

    void getBankCardData(boolean showLoading);

}
