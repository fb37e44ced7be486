/*
 * Drives the pay-token step: it forwards a JSON body to its model, passing itself as listener, and
 * maps the model's callbacks onto the view's loading dialog, nextBindBank, onError and onComplete.
 * stopRequestQueue drops both references, so the instance cannot send again afterwards.
 */
package com.sydetor.huijubao.ui.mvp.verificatebank.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnVerificationBankListener;
import com.sydetor.huijubao.ui.mvp.verificatebank.model.VerificateBankModel;
import com.sydetor.huijubao.ui.mvp.verificatebank.model.impl.VerificateBankPreModelImpl;
import com.sydetor.huijubao.ui.mvp.verificatebank.presenter.VerificateBankPresenter;
import com.sydetor.huijubao.ui.mvp.verificatebank.view.VerificateBankView;
import com.yanzhenjie.nohttp.rest.Response;

public class VerificateBankPrePresenterImplImpl extends BaseCommonPresenterImpl<VerificateBankView> implements VerificateBankPresenter, OnVerificationBankListener {
    private VerificateBankView VerificateBankView;
    private VerificateBankModel model;

    public VerificateBankPrePresenterImplImpl(){

    }
    /**
     * Only this constructor sets the view and model that every other method uses.
     */
    public VerificateBankPrePresenterImplImpl(VerificateBankView VerificateBankView) {
        this.VerificateBankView = VerificateBankView;
        model = new VerificateBankPreModelImpl();
    }

    @Override
    public void nextBindBank(String jsonObj, boolean showDialog) {
        if (showDialog) {
            VerificateBankView.showLoadingDialog();
        }
        // The dialog is handled here, so the model always receives false.
        model.nextBindBank(jsonObj, false,this);
    }

    @Override
    public void nextBindBank1(String jsonObj, boolean showDialog) {

    }


    @Override
    public void stopRequestQueue() {
        VerificateBankView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            // Stopping the model clears its listener, so no later callback reaches this
            // presenter's nulled view.
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void Success(int what, String data) {
        VerificateBankView.hideLoadingDialog();
        VerificateBankView.nextBindBank(what,data);
    }

    @Override
    public void Error(int what, Response<String> response) {
        VerificateBankView.hideLoadingDialog();
        VerificateBankView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        // onComplete follows Success or Error for the same request, so hideLoadingDialog runs
        // twice per reply and the view has to accept that.
        VerificateBankView.hideLoadingDialog();
        VerificateBankView.onComplete(what);
    }

}
