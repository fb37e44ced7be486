/*
 * Presenter for the withdrawal confirmation screen that holds its view and a model it creates
 * itself, and only forwards request cancellation to that model.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.presenter.impl;

import com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.model.WithdrawalsConfirmModel;
import com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.model.impl.WithdrawalsConfirmModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.presenter.WithdrawalsConfirmPresenter;
import com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.view.WithdrawalsConfirmView;

public class WithdrawalsConfirmPresenterImpl implements WithdrawalsConfirmPresenter {
    private WithdrawalsConfirmView withdrawalsConfirmView;
    private WithdrawalsConfirmModel model;

    public WithdrawalsConfirmPresenterImpl() {
    }

    /**
     * Each presenter builds its own WithdrawalsConfirmModelImpl, so stopping it cancels only that
     * model's requests.
     */
    public WithdrawalsConfirmPresenterImpl(WithdrawalsConfirmView withdrawalsConfirmView) {
        this.withdrawalsConfirmView = withdrawalsConfirmView;
        this.model = new WithdrawalsConfirmModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
