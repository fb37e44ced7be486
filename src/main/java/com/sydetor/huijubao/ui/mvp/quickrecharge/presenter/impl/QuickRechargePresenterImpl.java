/*
 * Quick-recharge presenter that keeps its view and builds its own model, then passes queue
 * cancellation through to that model.
 */
package com.sydetor.huijubao.ui.mvp.quickrecharge.presenter.impl;

import com.sydetor.huijubao.ui.mvp.quickrecharge.model.QuickRechargeModel;
import com.sydetor.huijubao.ui.mvp.quickrecharge.model.impl.QuickRechargeModelImpl;
import com.sydetor.huijubao.ui.mvp.quickrecharge.presenter.QuickRechargePresenter;
import com.sydetor.huijubao.ui.mvp.quickrecharge.view.QuickRechargeView;

public class QuickRechargePresenterImpl implements QuickRechargePresenter {

    private QuickRechargeView quickRechargeView;
    private QuickRechargeModel model;

    /**
     * Leaves the model null, so stopRequestQueue works only on instances made with the view
     * constructor.
     */
    public QuickRechargePresenterImpl() {
    }

    public QuickRechargePresenterImpl(QuickRechargeView quickRechargeView) {
        this.quickRechargeView = quickRechargeView;
        model = new QuickRechargeModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
