/*
 * Connects a BankActionView to a BankActionModelImpl for the bank-list request. getBankCardData
 * optionally shows the loading dialog and passes this presenter to the model as its
 * OnBankListListener. The model then calls onSuccess, onError or onComplete, and each of these
 * hides the dialog before forwarding to the view. The view-taking constructor is the one that
 * creates the model. stopRequestQueue releases both; because the model clears its listener, later
 * replies do not come back here.
 */
package com.sydetor.huijubao.ui.mvp.bankaction.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.listener.OnBankListListener;
import com.sydetor.huijubao.ui.mvp.bankaction.model.impl.BankActionModelImpl;
import com.sydetor.huijubao.ui.mvp.bankaction.presenter.BankActionPresenter;
import com.sydetor.huijubao.ui.mvp.bankaction.view.BankActionView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 首页-添加快捷支付Presenter层实现
 */

public class BankActionPresenterImplImpl extends BaseCommonPresenterImpl<BankActionView> implements BankActionPresenter
        , OnBankListListener {

    private BankActionView bankActionView;
    private BankActionModelImpl model;

    public BankActionPresenterImplImpl() {}

    public BankActionPresenterImplImpl(BankActionView view) {
        bankActionView = view;
        model = new BankActionModelImpl();
    }

    /**
     * 首页银行支持列表
     */
    @Override
    public void getBankCardData(boolean showLoading) {
        if (showLoading) {
            bankActionView.showLoadingDialog();
        }
        model.getBankListData(this, false);
    }

    @Override
    public void stopRequestQueue() {
        bankActionView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onSuccess(int what, List<PaymentBankBean> datas) {
        // Every callback hides the dialog, so a dialog shown by getBankCardData closes whichever
        // outcome arrives.
        bankActionView.hideLoadingDialog();
        bankActionView.setBankListData(what, datas);
    }

    @Override
    public void onError(int what, Response<String> response) {
        bankActionView.hideLoadingDialog();
        bankActionView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        bankActionView.hideLoadingDialog();
        // Can follow onSuccess or onError for the same request, since the model also reports
        // completion from onFinish.
        bankActionView.onComplete(what);
    }

}
