/*
 * View contract for quick recharge, adding an onNext callback with a status code.
 */
package com.sydetor.huijubao.ui.mvp.quickrecharge.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface QuickRechargeView extends BaseCommonView {

    void onNext(int statusCode);
}
