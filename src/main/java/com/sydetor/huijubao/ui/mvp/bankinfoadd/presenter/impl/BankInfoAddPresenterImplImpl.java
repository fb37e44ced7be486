/*
 * Connects BankInfoAddView to BankInfoAddModelImpl. submitData optionally shows a loading dialog
 * and passes this presenter to the model as its listener. Each model callback hides the dialog and
 * relays the result to the view. stopRequestQueue detaches both the view and the model.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoadd.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.BankInfoBean;
import com.sydetor.huijubao.ui.listener.OnBankInfoAddListener;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.model.BankInfoAddModel;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.model.impl.BankInfoAddModelImpl;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.presenter.BankInfoAddPresenter;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.view.BankInfoAddView;
import com.yanzhenjie.nohttp.rest.Response;

public class BankInfoAddPresenterImplImpl extends BaseCommonPresenterImpl<BankInfoAddView> implements
        BankInfoAddPresenter, OnBankInfoAddListener {

    private BankInfoAddView bankInfoAddView;
    private BankInfoAddModel model;

    /**
     * Leaves the view and model null, so submitData and the callbacks depend on the one-argument
     * constructor.
     */
    public BankInfoAddPresenterImplImpl() {
    }

    public BankInfoAddPresenterImplImpl(BankInfoAddView bankInfoAddView) {
        this.bankInfoAddView = bankInfoAddView;
        this.model = new BankInfoAddModelImpl();
    }

    @Override
    public void submitData(int flag, String accountType, String accountName, String city, String idNo, String
            accountBank, String accountNo, boolean isLoading) {
        if (isLoading) {
            bankInfoAddView.showLoadingDialog();
        }
        model.submitData(flag, accountType, accountName, city, idNo, accountBank, accountNo, this);
    }

    @Override
    public void stopRequestQueue() {
        // Clearing the model's listener inside its stopRequestQueue is what keeps later responses
        // from reaching this presenter once the view is null.
        bankInfoAddView = null;

        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, BankInfoBean bankInfoBean) {
        // The dialog is hidden on every callback, even when submitData was called with isLoading
        // false.
        bankInfoAddView.hideLoadingDialog();
        bankInfoAddView.onNext(what, bankInfoBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        bankInfoAddView.hideLoadingDialog();
        bankInfoAddView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        bankInfoAddView.hideLoadingDialog();
        bankInfoAddView.onComplete(what);
    }

}
