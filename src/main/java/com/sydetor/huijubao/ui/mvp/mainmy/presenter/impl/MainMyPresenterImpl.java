/*
 * My screen presenter whose only behavior is passing stopRequestQueue to its MainMyModelImpl,
 * which then calls the base cancelAllSign.
 */
package com.sydetor.huijubao.ui.mvp.mainmy.presenter.impl;

import com.sydetor.huijubao.ui.mvp.mainmy.model.MainMyModel;
import com.sydetor.huijubao.ui.mvp.mainmy.model.impl.MainMyModelImpl;
import com.sydetor.huijubao.ui.mvp.mainmy.presenter.MainMyPresenter;
import com.sydetor.huijubao.ui.mvp.mainmy.view.MainMyView;

/*
 * 我的contract的P层的实现
 * */
public class MainMyPresenterImpl implements MainMyPresenter {


    private MainMyModel model;
    private MainMyView mainMyView;


    public MainMyPresenterImpl() {

    }

    /**
     * Only this constructor creates the model that stopRequestQueue relies on.
     */
    public MainMyPresenterImpl(MainMyView mainMyView) {
        this.mainMyView = mainMyView;
        model = new MainMyModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }

}
