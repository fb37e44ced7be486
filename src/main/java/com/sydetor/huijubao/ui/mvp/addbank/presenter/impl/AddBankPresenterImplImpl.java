/*
 * Connects an AddBankView to an AddBankModelImpl that it creates itself. verificationBank may show
 * the loading dialog and then asks the model to look up the card with this presenter as listener.
 * The model's callbacks hide the dialog and pass the result, error or completion on to the view.
 * stopRequestQueue clears the view, stops the model and drops it.
 */
package com.sydetor.huijubao.ui.mvp.addbank.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.BinBankBean;
import com.sydetor.huijubao.ui.listener.OnAddBankListener;
import com.sydetor.huijubao.ui.mvp.addbank.model.AddBankModel;
import com.sydetor.huijubao.ui.mvp.addbank.model.impl.AddBankModelImpl;
import com.sydetor.huijubao.ui.mvp.addbank.presenter.AddBankPresenter;
import com.sydetor.huijubao.ui.mvp.addbank.view.AddBankView;
import com.yanzhenjie.nohttp.rest.Response;

public class AddBankPresenterImplImpl extends BaseCommonPresenterImpl<AddBankView> implements AddBankPresenter,
        OnAddBankListener {

    private AddBankView AddBankView;
    private AddBankModel model;

    /**
     * This constructor leaves both the view and the model null, so verificationBank needs the
     * other constructor.
     */
    public AddBankPresenterImplImpl() {
    }

    public AddBankPresenterImplImpl(AddBankView AddBankView) {
        this.AddBankView = AddBankView;
        this.model = new AddBankModelImpl();
    }

    @Override
    public void verificationBank(String cardNo, boolean p) {
        if (p) {
            this.AddBankView.showLoadingDialog();
        }
        // The presenter shows the dialog itself, so the model is passed false.
        this.model.verificatebinbank(cardNo, false, this);
    }

    @Override
    public void stopRequestQueue() {
        this.AddBankView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            this.model.stopRequestQueue();
            this.model = null;
        }

    }

    @Override
    public void onNext(int what, BinBankBean mBinBankBean) {
        // Every callback hides the dialog, and onComplete follows both success and error, so the
        // dialog is closed either way.
        this.AddBankView.hideLoadingDialog();
        this.AddBankView.verificationBank(what, mBinBankBean);
    }

    @Override
    public void onError(int what, Response<String> error) {
        this.AddBankView.hideLoadingDialog();
        this.AddBankView.onError(what, error);
    }

    @Override
    public void onComplete(int what) {
        this.AddBankView.hideLoadingDialog();
        this.AddBankView.onComplete(what);
    }

}
