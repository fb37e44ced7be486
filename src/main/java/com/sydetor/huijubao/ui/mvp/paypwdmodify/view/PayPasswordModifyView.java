/*
 * Callback for the pay-password change screen; nextConfirm receives the request id and the
 * returned string.
 */
package com.sydetor.huijubao.ui.mvp.paypwdmodify.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface PayPasswordModifyView extends BaseCommonView {
    /**
     * 下一步操作(确认)
     * @param what
     * @param next
     */
    void nextConfirm(int what, String next);
}
