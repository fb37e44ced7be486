package com.sydetor.huijubao.ui.mvp.paypwdmodify.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * Presenter for the SMS step before the pay password change. Results arrive through
 * PayPasswordModifyView.
 */
public interface PayPasswordModifyPresenter extends BaseCommonPresenter {
    /**
     * 获取短信验证码（短信获取）
     * @param mobile 手机号
     * @param bizCode 验证场景（业务码）
     * @param isShowDialog
     */
    void nextGetSmsCode(String mobile, String bizCode, boolean isShowDialog);

    /**
     * 验证短信验证码（修改）
     * @param mobile 手机号
     * @param paySmsCode 短信验证码
     * @param isShowDialog
     */
    void nextModifySmsCode(String mobile, String paySmsCode, boolean isShowDialog);
}
