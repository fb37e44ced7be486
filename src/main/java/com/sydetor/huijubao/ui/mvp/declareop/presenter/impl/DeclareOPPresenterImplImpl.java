/*
 * Connects a DeclareOPView to a DeclareOPModelImpl. submitDeclareData can show a loading dialog,
 * then registers this presenter as the model's listener. The info message, error or completion
 * comes back here, where the dialog is hidden before the result goes to the view. stopRequestQueue
 * releases the view and model.
 */
package com.sydetor.huijubao.ui.mvp.declareop.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.declareop.model.DeclareOPModel;
import com.sydetor.huijubao.ui.mvp.declareop.model.impl.DeclareOPModelImpl;
import com.sydetor.huijubao.ui.mvp.declareop.presenter.DeclareOPPresenter;
import com.sydetor.huijubao.ui.mvp.declareop.view.DeclareOPView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class DeclareOPPresenterImplImpl extends BaseCommonPresenterImpl<DeclareOPView> implements DeclareOPPresenter, OnSimpleDataListener {

    private DeclareOPView declareOPView;
    private DeclareOPModel model;

    /**
     * Leaves view and model null, so submitDeclareData needs an instance made with the view
     * constructor.
     */
    public DeclareOPPresenterImplImpl() {

    }

    public DeclareOPPresenterImplImpl(DeclareOPView declareOPView) {
        this.declareOPView = declareOPView;
        this.model = new DeclareOPModelImpl();
    }

    @Override
    public void submitDeclareData(int requestCode, HashMap<String, String> map, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog)
            declareOPView.showLoadingDialog();
        model.submitDeclareData(requestCode, map, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is nulled first; the model then clears its listener, so no later callback
        // reaches the null view.
        declareOPView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, String info) {
        // Each callback hides the dialog first, so it closes whether or not isShowLoadingDialog
        // showed it.
        declareOPView.hideLoadingDialog();
        declareOPView.onNext(requestCode, info);
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        declareOPView.hideLoadingDialog();
        declareOPView.onError(requestCode, response);
    }

    @Override
    public void onComplete(int requestCode) {
        declareOPView.hideLoadingDialog();
        declareOPView.onComplete(requestCode);
    }
}
