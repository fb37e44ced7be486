/*
 * Pairs the claim view with a new claim model and lets the caller stop the model's pending
 * requests; the view is stored, but no method here calls it.
 */
package com.sydetor.huijubao.ui.mvp.myclaim.presenter.impl;

import com.sydetor.huijubao.ui.mvp.myclaim.model.MyClaimModel;
import com.sydetor.huijubao.ui.mvp.myclaim.model.impl.MyClaimModelImpl;
import com.sydetor.huijubao.ui.mvp.myclaim.presenter.MyClaimPresenter;
import com.sydetor.huijubao.ui.mvp.myclaim.view.MyClaimView;

public class MyClaimPresenterImpl implements MyClaimPresenter {

    private MyClaimView myClaimView;
    private MyClaimModel model;

    public MyClaimPresenterImpl() {
    }

    /**
     * 实例化Presenter
     *
     * @param myClaimView 实例化Presenter传递 View
     */
    public MyClaimPresenterImpl(MyClaimView myClaimView) {
        this.myClaimView = myClaimView;
        this.model = new MyClaimModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // Needs the one-argument constructor, since the no-argument one leaves the model null.
        this.model.stopRequestQueue();
    }
}
