/*
 * Sits between the home list view and MainHomeListModelImpl. Each load optionally shows the view's
 * loading dialog, then asks the model with this presenter as listener. The model's onNext, onError
 * and onComplete calls come back here, hide the dialog and are passed to the view with the same
 * what.
 */
package com.sydetor.huijubao.ui.mvp.mainhomelist.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.mvp.mainhomelist.model.MainHomeListModel;
import com.sydetor.huijubao.ui.mvp.mainhomelist.model.impl.MainHomeListModelImpl;
import com.sydetor.huijubao.ui.mvp.mainhomelist.presenter.MainHomeListPresenter;
import com.sydetor.huijubao.ui.mvp.mainhomelist.view.MainHomeListView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/*
 * 首页列表contract的P层的实现
 * */
public class MainHomeListPresenterImplImpl extends BaseCommonPresenterImpl<MainHomeListView> implements MainHomeListPresenter, OnMainHomeListListener {


    private MainHomeListModel model;
    private MainHomeListView mainHomeListView;


    public MainHomeListPresenterImplImpl() {

    }

    public MainHomeListPresenterImplImpl(MainHomeListView mainHomeListView) {
        this.mainHomeListView = mainHomeListView;
        // The model is created only here; the no-arg constructor leaves both fields null.
        model = new MainHomeListModelImpl();
    }


    @Override
    public void onMainHomeListByCategory(int what, String category, boolean isShowLoadingDialog) {

        if (isShowLoadingDialog) {
            mainHomeListView.showLoadingDialog();
        }

        // Passing this registers the presenter as the model's listener, replacing any earlier one.
        model.onMainHomeListByCategory(what, category, this);
    }

    @Override
    public void onMainHomeListByProductType(int what, String productType, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            mainHomeListView.showLoadingDialog();
        }

        model.onMainHomeListByProductType(what, productType, this);
    }

    @Override
    public void stopRequestQueue() {
        mainHomeListView = null;
        // Guards the no-arg constructor case, where no model exists; otherwise the model cancels
        // its requests and drops its listener.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            mainHomeListView = null;
        }
    }

    @Override
    public void onNext(int what, List<MainProcNewBean> datas) {
        // Hiding the dialog in every callback closes it whichever way the request ends.
        mainHomeListView.hideLoadingDialog();
        this.mainHomeListView.onMainHomeList(what, datas);
    }


    @Override
    public void onError(int what, Response<String> error) {
        mainHomeListView.hideLoadingDialog();
        this.mainHomeListView.onError(what, error);
    }

    @Override
    public void onComplete(int what) {

        mainHomeListView.hideLoadingDialog();
        mainHomeListView.onComplete(what);
    }
}
