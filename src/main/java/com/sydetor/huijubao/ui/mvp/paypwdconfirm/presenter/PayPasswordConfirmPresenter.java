package com.sydetor.huijubao.ui.mvp.paypwdconfirm.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * Presenter for the pay password confirm screen. Results come back through PayPasswordConfirmView.
 */
public interface PayPasswordConfirmPresenter extends BaseCommonPresenter {
    /**
     * 确认支付
     * @param payPwd 支付密码
     * @param rePayPwd 再次输入支付密码
     * @param isShowDialog
     */
    void nextConfirmPay(String payPwd, String rePayPwd,  boolean isShowDialog);

    /**
     * 修改支付密码
     * @param tokenId token值
     * @param isShowDialog
     */
    void modifyPayPwd(String tokenId,  boolean isShowDialog);
}
