/*
 * Connects a BankListView to a BankListModel for two requests: loading the card list (tag 98) and
 * unbinding a card (tag 101). The presenter implements both listener interfaces and passes itself
 * to each model call. onError and onComplete share one signature in both interfaces, so a single
 * method serves both requests and what tells them apart. Every callback hides the loading dialog
 * and forwards to the view, and stopRequestQueue releases the view and the model.
 */
package com.sydetor.huijubao.ui.mvp.bankcardlist.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.listener.OnBankListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.bankcardlist.model.BankListModel;
import com.sydetor.huijubao.ui.mvp.bankcardlist.model.impl.BankListModelImpl;
import com.sydetor.huijubao.ui.mvp.bankcardlist.presenter.BankListPresenter;
import com.sydetor.huijubao.ui.mvp.bankcardlist.view.BankListView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 银行卡安全中心的银行卡列表presenter层实现
 */

public class BankListPresenterImplImpl extends BaseCommonPresenterImpl<BankListView> implements BankListPresenter
            , OnSimpleDataListener, OnBankListListener {

    private BankListView bankListView;
    /**
     * Held as the interface type; the view-taking constructor supplies BankListModelImpl.
     */
    private BankListModel model;

    public BankListPresenterImplImpl() {}

    public BankListPresenterImplImpl(BankListView bankListView) {
        this.bankListView = bankListView;
        model = new BankListModelImpl();
    }

    /**
     * 获取银行卡列表
     */
    @Override
    public void getBankCardData(boolean showLoadingView) {
        if (showLoadingView) {
            // Uses the view's loading view, unlike the unbind request, which shows the loading
            // dialog.
            bankListView.showLoadingView();
        }
        model.getBankListData(this);
    }

    /**
     * * 解绑银行卡
     */
    @Override
    public void nextConfirmUnbind(String params, boolean showLoading) {
        if (showLoading) {
            bankListView.showLoadingDialog();
        }
        // showErrorToast is passed as false for every unbind.
        model.nextConfirmUnbind(params, false, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is dropped before the model is stopped; the model clears both listeners, so no
        // late response reaches the null view.
        bankListView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    /** 请求成功 */
    @Override
    public void onNext(int what, String datas) {
        bankListView.hideLoadingDialog();
        // Receives only the unbind result, since the model calls onNext just for tag 101.
        bankListView.nextConfirmUnbind(what, datas);
    }

    /** 请求失败 */
    @Override
    public void onError(int what, Response<String> response) {
        bankListView.hideLoadingDialog();
        bankListView.onError(what, response);
    }

    /** 请求结束 */
    @Override
    public void onComplete(int what) {
        bankListView.hideLoadingDialog();
        // Called by the model once per set listener field; after both kinds of request have been
        // made, each finished request reaches this twice.
        bankListView.onComplete(what);
    }

    /** 银行卡列表数据返回 */
    @Override
    public void onSuccess(int what, List<PaymentBankBean> datas) {
        bankListView.hideLoadingDialog();
        bankListView.setBankListData(what, datas);
    }

}
