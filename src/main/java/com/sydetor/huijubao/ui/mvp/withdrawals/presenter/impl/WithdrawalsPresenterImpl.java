/*
 * Holds a withdrawals view and creates its own model. Stopping is passed to the model, while the
 * view reference is kept.
 */
package com.sydetor.huijubao.ui.mvp.withdrawals.presenter.impl;

import com.sydetor.huijubao.ui.mvp.withdrawals.model.WithdrawalsModel;
import com.sydetor.huijubao.ui.mvp.withdrawals.model.impl.WithdrawalsModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawals.presenter.WithdrawalsPresenter;
import com.sydetor.huijubao.ui.mvp.withdrawals.view.WithdrawalsView;

public class WithdrawalsPresenterImpl implements WithdrawalsPresenter {

    private WithdrawalsView withdrawalsView;

    private WithdrawalsModel model;

    /**
     * Leaves model null, so stopRequestQueue would throw through this instance.
     */
    public WithdrawalsPresenterImpl() {
    }

    public WithdrawalsPresenterImpl(WithdrawalsView view) {
        withdrawalsView = view;
        model = new WithdrawalsModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
