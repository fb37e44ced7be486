/*
 * View contract for the phone SMS step, which the presenter calls to move on to payment
 * confirmation.
 */
package com.sydetor.huijubao.ui.mvp.phonesms.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface PhoneSmsView extends BaseCommonView {
    /**
     * 下一步
     */
    void nextConfirmPay(int requestCode, String objectJson);
}
