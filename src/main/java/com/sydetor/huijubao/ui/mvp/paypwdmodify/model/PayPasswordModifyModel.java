package com.sydetor.huijubao.ui.mvp.paypwdmodify.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

/**
 * Requests the SMS code used before changing the pay password. Results go to the listener passed
 * with each call.
 */
public interface PayPasswordModifyModel extends BaseCommonModel {
    /**
     * @param mobile
     * @param bizCode 业务码
     * @param isSyn
     * @param listener
     */
    void nextGetSmsCode(String mobile, String bizCode, boolean isSyn, OnSimpleDataListener listener);

    /**
     * 修改密码前用短信验证码验证
     * @param mobile
     * @param paySmsCode 短信验证码
     * @param isSyn
     * @param listener
     */
    void nextModifySmsCode(String mobile, String paySmsCode, boolean isSyn, OnSimpleDataListener listener);
}
