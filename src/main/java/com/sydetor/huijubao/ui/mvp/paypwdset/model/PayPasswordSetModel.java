package com.sydetor.huijubao.ui.mvp.paypwdset.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

/**
 * Both calls post the password as entered twice. updatePayPwd also carries tokenId.
 */
public interface PayPasswordSetModel extends BaseCommonModel {
    /**
     * @param payPwd 输入的密码
     * @param rePayPwd 再次输入的密码
     * @param isSyn
     * @param listener
     */
    void nextConfirmPay(String payPwd, String rePayPwd,  boolean isSyn, OnSimpleDataListener listener);

    /**
     * 修改支付密码
     * @param payPwd 新密码
     * @param rePayPwd 再次输入新密码
     * @param tokenId token
     * @param isSyn
     * @param listener
     */
    void updatePayPwd(String payPwd, String rePayPwd, String tokenId, boolean isSyn, OnSimpleDataListener listener);
}
