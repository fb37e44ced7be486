package com.sydetor.huijubao.ui.mvp.bankcardlist.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * 银行卡安全中心的银行卡列表presenter层接口
 */

public interface BankListPresenter extends BaseCommonPresenter {

    /**
     * 获取银行卡列表
     */
    void getBankCardData(boolean showLoadingView);

    /**
     * * 解绑银行卡
     */
    void nextConfirmUnbind(String params, boolean showLoading);

}
