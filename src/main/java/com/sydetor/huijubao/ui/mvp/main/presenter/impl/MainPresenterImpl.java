/*
 * Holds the main view and creates a MainModelImpl; its only action is stopping the model's
 * requests.
 */
package com.sydetor.huijubao.ui.mvp.main.presenter.impl;

import com.sydetor.huijubao.ui.mvp.main.model.MainModel;
import com.sydetor.huijubao.ui.mvp.main.model.impl.MainModelImpl;
import com.sydetor.huijubao.ui.mvp.main.presenter.MainPresenter;
import com.sydetor.huijubao.ui.mvp.main.view.MainView;

public class MainPresenterImpl implements MainPresenter {
    private MainModel model;
    private MainView mainView;

    public MainPresenterImpl() {

    }

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
        model = new MainModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // The model is called without a null check, so this works only on an instance built with
        // the view constructor.
        model.stopRequestQueue();
    }
}
