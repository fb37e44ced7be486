/*
 * Adds one callback to the common view, which receives the pay password results together with
 * their request code.
 */
package com.sydetor.huijubao.ui.mvp.paypwdset.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface PayPasswordSetView extends BaseCommonView{


    void nextConfirmPay(int what,String str);
}
