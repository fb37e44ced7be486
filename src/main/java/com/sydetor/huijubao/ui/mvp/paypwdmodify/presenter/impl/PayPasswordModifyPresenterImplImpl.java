/*
 * Presenter for the pay-password change screen. It sends the view's SMS-code requests through a
 * PayPasswordModifyModelImpl and, as that model's OnSimpleDataListener, passes the replies back.
 * Results for both requests arrive through the same onNext and reach the view's nextConfirm, so
 * the view tells them apart by id: 120 for sending the code and 121 for checking it.
 * stopRequestQueue drops the view, then cancels the model's requests and clears its listener.
 */
package com.sydetor.huijubao.ui.mvp.paypwdmodify.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.model.PayPasswordModifyModel;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.model.impl.PayPasswordModifyModelImpl;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.presenter.PayPasswordModifyPresenter;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.view.PayPasswordModifyView;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordModifyPresenterImplImpl extends BaseCommonPresenterImpl<PayPasswordModifyView> implements PayPasswordModifyPresenter, OnSimpleDataListener {
    private PayPasswordModifyView payPasswordModifyView;
    private PayPasswordModifyModel model;

    public PayPasswordModifyPresenterImplImpl() {
        super();
    }


    public PayPasswordModifyPresenterImplImpl(PayPasswordModifyView payPasswordModifyView) {
        this.payPasswordModifyView = payPasswordModifyView;
        this.model = new PayPasswordModifyModelImpl();
    }

    @Override
    public void nextGetSmsCode(String mobile, String bizCode, boolean isShowDialog) {
        if (isShowDialog){
            payPasswordModifyView.showLoadingDialog();
        }
        // Passes this presenter as the listener, which the model keeps in a single field shared by
        // both requests.
        model.nextGetSmsCode(mobile, bizCode, false, this);
    }

    @Override
    public void nextModifySmsCode(String mobile, String paySmsCode, boolean isShowDialog) {
        if (isShowDialog){
            payPasswordModifyView.showLoadingDialog();
        }
        model.nextModifySmsCode(mobile, paySmsCode, false, this);
    }

    @Override
    public void stopRequestQueue() {
        // After the view is cleared, the model's listener is cleared as well, so later replies are
        // dropped inside the model and never reach these callbacks.
        payPasswordModifyView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String next) {
        // The payload is the info string for id 120 and the data string for id 121.
        payPasswordModifyView.hideLoadingDialog();
        payPasswordModifyView.nextConfirm(what, next);
    }

    @Override
    public void onError(int what, Response<String> response) {
        payPasswordModifyView.hideLoadingDialog();
        payPasswordModifyView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        payPasswordModifyView.hideLoadingDialog();
        payPasswordModifyView.onComplete(what);
    }
}
