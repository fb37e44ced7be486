/*
 * Presenter for the purchase confirmation step that holds the view and creates its own model; its
 * only action is to cancel the model's requests.
 */
package com.sydetor.huijubao.ui.mvp.insurebuyconfirm.presenter.impl;

import com.sydetor.huijubao.ui.mvp.insurebuyconfirm.model.InsureBuyConfirmModel;
import com.sydetor.huijubao.ui.mvp.insurebuyconfirm.model.impl.InsureBuyConfirmModelImpl;
import com.sydetor.huijubao.ui.mvp.insurebuyconfirm.presenter.InsureBuyConfirmPresenter;
import com.sydetor.huijubao.ui.mvp.insurebuyconfirm.view.InsureBuyConfirmView;

public class InsureBuyConfirmPresenterImpl implements InsureBuyConfirmPresenter {
    private InsureBuyConfirmView insureBuyConfirmView;
    private InsureBuyConfirmModel model;

    public InsureBuyConfirmPresenterImpl() {

    }

    public InsureBuyConfirmPresenterImpl(InsureBuyConfirmView insureBuyConfirmView) {
        this.insureBuyConfirmView = insureBuyConfirmView;
        model = new InsureBuyConfirmModelImpl();
    }
    @Override
    public void stopRequestQueue() {
        // The model is set only by the one-argument constructor, which therefore has to be the one
        // used before this is called.
        model.stopRequestQueue();
    }
}
