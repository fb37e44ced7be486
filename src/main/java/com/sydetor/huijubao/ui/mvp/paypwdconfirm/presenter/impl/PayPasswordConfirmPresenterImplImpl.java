/*
 * Presenter for the pay-password confirm screen. It passes the view's two requests to a
 * PayPasswordConfirmModelImpl and gets the results back as that model's OnSimpleDataListener. A
 * request may first show a loading dialog; each result callback hides it and hands the request id
 * and payload to the view. stopRequestQueue drops the view and stops and drops the model, so it
 * should be the last call made on this presenter.
 */
package com.sydetor.huijubao.ui.mvp.paypwdconfirm.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.model.PayPasswordConfirmModel;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.model.impl.PayPasswordConfirmModelImpl;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.presenter.PayPasswordConfirmPresenter;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.view.PayPasswordConfirmView;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordConfirmPresenterImplImpl extends BaseCommonPresenterImpl<PayPasswordConfirmView> implements PayPasswordConfirmPresenter, OnSimpleDataListener {

    private PayPasswordConfirmView PayPasswordConfirmView;
    private PayPasswordConfirmModel model;

    public PayPasswordConfirmPresenterImplImpl() {
        super();
    }


    /**
     * Only this constructor stores the view and creates the model; after the no-argument
     * constructor both fields stay null.
     */
    public PayPasswordConfirmPresenterImplImpl(PayPasswordConfirmView PayPasswordConfirmView) {
        this.PayPasswordConfirmView = PayPasswordConfirmView;
        this.model = new PayPasswordConfirmModelImpl();
    }


    @Override
    public void modifyPayPwd(String tokenId, boolean isShowDialog) {
        if (isShowDialog){
            PayPasswordConfirmView.showLoadingDialog();
        }
        // Passes this presenter as the listener, so the model's reply comes back through onNext,
        // onError and onComplete below.
        model.modifyPayPwd(tokenId, false, this);
    }

    @Override
    public void nextConfirmPay(String payPwd, String rePayPwd, boolean isShowDialog) {
        if (isShowDialog){
            PayPasswordConfirmView.showLoadingDialog();
        }
        model.nextConfirmPay(payPwd, rePayPwd, false, this);
    }

    @Override
    public void stopRequestQueue() {
        // Clears the view before stopping the model; the model is null-checked because the
        // no-argument constructor never creates one.
        PayPasswordConfirmView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String next) {
        // Hides the dialog whether or not it was shown, then hands the request id and the payload
        // string to the view.
        PayPasswordConfirmView.hideLoadingDialog();
        PayPasswordConfirmView.nextConfirmPay(what, next);
    }

    @Override
    public void onError(int what, Response<String> response) {
        PayPasswordConfirmView.hideLoadingDialog();
        PayPasswordConfirmView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        PayPasswordConfirmView.hideLoadingDialog();
        PayPasswordConfirmView.onComplete(what);
    }
}
