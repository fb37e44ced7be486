/*
 * Declares the two pay password requests a screen can start; each takes a flag that decides
 * whether a loading dialog is shown first.
 */
package com.sydetor.huijubao.ui.mvp.paypwdset.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface PayPasswordSetPresenter extends BaseCommonPresenter{

    void nextConfirmPay(String oldPassword,String newPassword,boolean isLoadingDialog);

    void updatePayPwd(String mobile,String verifyCode,String newPassword,boolean isLoadingDialog);
}
