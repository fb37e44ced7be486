/*
 * Relays quick-payment and quick-recharge confirmations between a PhoneSmsView and a
 * PhoneSmsModelImpl. Each call may show a loading dialog and then hands the work to the model with
 * this presenter as the listener. The listener methods hide the dialog and forward to the view.
 * stopRequestQueue drops the view, stops the model and nulls it.
 */
package com.sydetor.huijubao.ui.mvp.phonesms.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.phonesms.model.PhoneSmsModel;
import com.sydetor.huijubao.ui.mvp.phonesms.model.impl.PhoneSmsModelImpl;
import com.sydetor.huijubao.ui.mvp.phonesms.presenter.PhoneSmsPresenter;
import com.sydetor.huijubao.ui.mvp.phonesms.view.PhoneSmsView;
import com.yanzhenjie.nohttp.rest.Response;

public class PhoneSmsPresenterImplImpl extends BaseCommonPresenterImpl<PhoneSmsView> implements PhoneSmsPresenter, OnSimpleDataListener {

    /**
     * Obscures the type of the same name, so every PhoneSmsView.method call below runs on this
     * field.
     */
    private PhoneSmsView PhoneSmsView;
    private PhoneSmsModel model;

    public PhoneSmsPresenterImplImpl() {
    }

    public PhoneSmsPresenterImplImpl(PhoneSmsView PhoneSmsView) {
        this.PhoneSmsView = PhoneSmsView;
        model = new PhoneSmsModelImpl();
    }

    public void nextConfirmPay(String recoId,String ptxOrderId,String code, boolean isShowDialog) {
        if(isShowDialog) {
            PhoneSmsView.showLoadingDialog();
        }
        // The model gets false because the dialog is handled here.
        model.nextConfirmPay(recoId,ptxOrderId,code,false,this);
    }

    public void nextConfirmPay(String recoId,String smsCode, boolean isShowDialog) {
        if(isShowDialog) {
            PhoneSmsView.showLoadingDialog();
        }
        model.nextConfirmPay(recoId,smsCode,false,this);
    }

    @Override
    public void stopRequestQueue() {
        // The model clears its listener on stop, so callbacks that check it afterwards skip this
        // presenter.
        PhoneSmsView =null ;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null ;
        }
    }

    @Override
    public void onNext(int request, String s) {
        PhoneSmsView.hideLoadingDialog();
        PhoneSmsView.nextConfirmPay(request,s);

    }

    @Override
    public void onError(int request, Response<String> response) {
        PhoneSmsView.hideLoadingDialog();
        PhoneSmsView.onError(request,response);
    }

    @Override
    public void onComplete(int request) {
        // Also reached after onNext and onError, because the model's onFinish always calls it.
        PhoneSmsView.hideLoadingDialog();
        PhoneSmsView.onComplete(request);
    }
}
