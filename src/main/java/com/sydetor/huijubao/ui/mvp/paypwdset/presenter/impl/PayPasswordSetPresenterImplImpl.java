/*
 * Sits between the pay password view and its model. Each request may first show the view's loading
 * dialog, then hands the call to the model with this object as the callback. Results come back
 * through onNext, onError and onComplete, and each of these hides the dialog before forwarding to
 * the view. A success from either request reaches the view as nextConfirmPay. stopRequestQueue
 * drops the view, stops the model's requests and then drops the model.
 */
package com.sydetor.huijubao.ui.mvp.paypwdset.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.paypwdset.model.PayPasswordSetModel;
import com.sydetor.huijubao.ui.mvp.paypwdset.model.impl.PayPasswordSetModelImpl;
import com.sydetor.huijubao.ui.mvp.paypwdset.presenter.PayPasswordSetPresenter;
import com.sydetor.huijubao.ui.mvp.paypwdset.view.PayPasswordSetView;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordSetPresenterImplImpl extends BaseCommonPresenterImpl<PayPasswordSetView> implements PayPasswordSetPresenter, OnSimpleDataListener {

    /**
     * Both fields are set only by the one-argument constructor and are cleared by
     * stopRequestQueue.
     */
    private PayPasswordSetView payPasswordSetView;
    private PayPasswordSetModel model;


    /**
     * Leaves the view and the model null, so the request methods and callbacks need the
     * one-argument constructor.
     */
    public PayPasswordSetPresenterImplImpl() {
    }

    public PayPasswordSetPresenterImplImpl(PayPasswordSetView payPasswordSetView) {
        this.payPasswordSetView = payPasswordSetView;
        // Each presenter builds its own model instance.
        this.model = new PayPasswordSetModelImpl();
    }

    @Override
    public void nextConfirmPay(String oldPassword, String newPassword, boolean isLoadingDialog) {
        if (isLoadingDialog) {
            payPasswordSetView.showLoadingDialog();
        }
        // The model always gets false as its third argument, whatever isLoadingDialog is; the
        // dialog choice stays with this presenter.
        model.nextConfirmPay(oldPassword, newPassword, false, this);
    }

    @Override
    public void updatePayPwd(String mobile, String verifyCode, String newPassword, boolean isLoadingDialog) {
        if (isLoadingDialog) {
            payPasswordSetView.showLoadingDialog();
        }
        model.updatePayPwd(mobile, verifyCode, newPassword, false, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared first; the model is null-checked, so a repeated call skips the model
        // step.
        payPasswordSetView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String str) {
        payPasswordSetView.hideLoadingDialog();
        // Both requests report success through this one view method, so the view tells them apart
        // by what.
        payPasswordSetView.nextConfirmPay(what, str);
    }


    @Override
    public void onError(int what, Response<String> response) {
        payPasswordSetView.hideLoadingDialog();
        payPasswordSetView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        payPasswordSetView.hideLoadingDialog();
        payPasswordSetView.onComplete(what);
    }
}
