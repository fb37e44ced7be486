/*
 * Presenter contract for quick recharge, adding nothing to BaseCommonPresenter.
 */
package com.sydetor.huijubao.ui.mvp.quickrecharge.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface QuickRechargePresenter extends BaseCommonPresenter {

}
