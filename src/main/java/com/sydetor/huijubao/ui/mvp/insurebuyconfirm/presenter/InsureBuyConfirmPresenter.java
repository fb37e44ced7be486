/*
 * Presenter contract for the purchase confirmation step, adding nothing to BaseCommonPresenter.
 */
package com.sydetor.huijubao.ui.mvp.insurebuyconfirm.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface InsureBuyConfirmPresenter extends BaseCommonPresenter {
}
