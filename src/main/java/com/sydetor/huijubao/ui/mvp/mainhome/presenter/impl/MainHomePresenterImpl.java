/*
 * Home screen presenter that holds its view and a MainHomeModelImpl, and whose only behavior is
 * forwarding stopRequestQueue to that model.
 */
package com.sydetor.huijubao.ui.mvp.mainhome.presenter.impl;

import com.sydetor.huijubao.ui.mvp.mainhome.model.MainHomeModel;
import com.sydetor.huijubao.ui.mvp.mainhome.model.impl.MainHomeModelImpl;
import com.sydetor.huijubao.ui.mvp.mainhome.presenter.MainHomePresenter;
import com.sydetor.huijubao.ui.mvp.mainhome.view.MainHomeView;

/*
* 首页contract的P层
* */
public class MainHomePresenterImpl implements MainHomePresenter {


    private MainHomeModel model;
    private MainHomeView mainHomeView;


    public MainHomePresenterImpl() {

    }

    /**
     * Only this constructor creates the model that stopRequestQueue relies on; the no-arg
     * constructor leaves both fields unset.
     */
    public MainHomePresenterImpl(MainHomeView mainHomeView) {
        this.mainHomeView = mainHomeView;
        model = new MainHomeModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }

}
