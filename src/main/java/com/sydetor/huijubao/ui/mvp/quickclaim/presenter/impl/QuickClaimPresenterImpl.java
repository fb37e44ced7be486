/*
 * Presenter for quick claims that keeps its view and builds its own model, only forwarding
 * stopRequestQueue to the model.
 */
package com.sydetor.huijubao.ui.mvp.quickclaim.presenter.impl;

import com.sydetor.huijubao.ui.mvp.quickclaim.model.QuickClaimModel;
import com.sydetor.huijubao.ui.mvp.quickclaim.model.impl.QuickClaimModelImpl;
import com.sydetor.huijubao.ui.mvp.quickclaim.presenter.QuickClaimPresenter;
import com.sydetor.huijubao.ui.mvp.quickclaim.view.QuickClaimView;

public class QuickClaimPresenterImpl implements QuickClaimPresenter {
    //M层
    private QuickClaimModel model;
    //V层
    private QuickClaimView quickClaimView;

    /**
     * Leaves the model null, so stopRequestQueue would need the view constructor to have run
     * first.
     */
    public QuickClaimPresenterImpl() {
    }

    public QuickClaimPresenterImpl(QuickClaimView quickClaimView) {
        this.quickClaimView = quickClaimView;
        this.model = new QuickClaimModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        this.model.stopRequestQueue();
    }
}
