/*
 * Pairs the income view with a new income model and lets the caller stop the model's pending
 * requests; the view is stored, but no method here calls it.
 */
package com.sydetor.huijubao.ui.mvp.myincome.presenter.impl;

import com.sydetor.huijubao.ui.mvp.myincome.model.MyIncomeModel;
import com.sydetor.huijubao.ui.mvp.myincome.model.impl.MyIncomeModelImpl;
import com.sydetor.huijubao.ui.mvp.myincome.presenter.MyIncomePresenter;
import com.sydetor.huijubao.ui.mvp.myincome.view.MyIncomeView;

public class MyIncomePresenterImpl implements MyIncomePresenter {

    private MyIncomeView myIncomeView;
    private MyIncomeModel model;

    public MyIncomePresenterImpl() {
    }

    /**
     * 实例化Presenter
     *
     * @param myIncomeView 实例化Presenter传递 View
     */
    public MyIncomePresenterImpl(MyIncomeView myIncomeView) {
        this.myIncomeView = myIncomeView;
        this.model = new MyIncomeModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // Needs the one-argument constructor, because the no-argument one leaves the model null.
        this.model.stopRequestQueue();
    }
}
