/*
 * Callback for the pay-password confirm screen; nextConfirmPay receives the request id and the
 * returned string.
 */
package com.sydetor.huijubao.ui.mvp.paypwdconfirm.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface PayPasswordConfirmView extends BaseCommonView {
    /**
     * 下一步操作(确认支付)
     * @param what
     * @param next
     */
    void nextConfirmPay(int what, String next);
}
