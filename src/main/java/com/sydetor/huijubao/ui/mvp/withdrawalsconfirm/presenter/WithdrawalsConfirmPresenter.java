/*
 * Presenter contract for the withdrawal confirmation screen, adding nothing beyond the shared base
 * presenter.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface WithdrawalsConfirmPresenter extends BaseCommonPresenter {

}
