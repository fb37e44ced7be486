/*
 * Connects a DeclareDetailView to a DeclareDetailModelImpl. getDeclareDetail can show a loading
 * dialog, then registers this presenter as the model's listener. The model's onNext, onError and
 * onComplete callbacks come back here, hide the dialog and forward to the view. The one-argument
 * constructor creates the view and model references together, and stopRequestQueue releases them
 * together.
 */
package com.sydetor.huijubao.ui.mvp.declaredetail.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.ui.listener.OnDeclareDetailListener;
import com.sydetor.huijubao.ui.mvp.declaredetail.model.DeclareDetailModel;
import com.sydetor.huijubao.ui.mvp.declaredetail.model.impl.DeclareDetailModelImpl;
import com.sydetor.huijubao.ui.mvp.declaredetail.presenter.DeclareDetailPresenter;
import com.sydetor.huijubao.ui.mvp.declaredetail.view.DeclareDetailView;
import com.yanzhenjie.nohttp.rest.Response;

public class DeclareDetailPresenterImplImpl extends BaseCommonPresenterImpl<DeclareDetailView> implements DeclareDetailPresenter, OnDeclareDetailListener {

    private DeclareDetailView declareDetailView;
    private DeclareDetailModel model;

    /**
     * Leaves view and model null, so getDeclareDetail must not be called on an instance built this
     * way.
     */
    public DeclareDetailPresenterImplImpl() {

    }

    public DeclareDetailPresenterImplImpl(DeclareDetailView declareDetailView) {
        this.declareDetailView = declareDetailView;
        this.model = new DeclareDetailModelImpl();
    }

    @Override
    public void getDeclareDetail(int requestCode, String declareId, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog)
            declareDetailView.showLoadingDialog();
        model.getDeclareDetail(requestCode, declareId, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is nulled first; the model's stopRequestQueue then clears its listener, which
        // keeps late replies from reaching this null view.
        declareDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, DecalreDetailBean dataBean) {
        // Hiding here and in onError and onComplete closes the dialog on every outcome, even when
        // isShowLoadingDialog was false and no dialog was shown.
        declareDetailView.hideLoadingDialog();
        declareDetailView.onNext(requestCode, dataBean);
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        declareDetailView.hideLoadingDialog();
        declareDetailView.onError(requestCode, response);
    }

    @Override
    public void onComplete(int requestCode) {
        declareDetailView.hideLoadingDialog();
        declareDetailView.onComplete(requestCode);
    }
}
