/*
 * Connects the withdrawal list view to its model: getData optionally shows a loading view and asks
 * the model for a page, passing itself as the listener. The model's onNext, onError and onComplete
 * callbacks each hide the loading dialog and forward to the view. stopRequestQueue detaches the
 * view and model.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalslist.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.WithdrawalsRecordListBean;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsListListener;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.model.WithdrawalsListModel;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.model.impl.WithdrawalsListModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.presenter.WithdrawalsListPresenter;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.view.WithdrawalsListView;
import com.yanzhenjie.nohttp.rest.Response;

public class WithdrawalsListPresenterImplImpl extends BaseCommonPresenterImpl<WithdrawalsListView> implements WithdrawalsListPresenter, OnWithdrawalsListListener {

    private WithdrawalsListView withdrawalsListView;
    private WithdrawalsListModel model;

    public WithdrawalsListPresenterImplImpl() {
    }

    public WithdrawalsListPresenterImplImpl(WithdrawalsListView withdrawalsListView) {
        this.withdrawalsListView = withdrawalsListView;
        this.model = new WithdrawalsListModelImpl();
    }

    @Override
    public void getData(int what, int pageIndex, int pageSize, boolean showLoading) {
        if (showLoading) {
            withdrawalsListView.showLoadingView();
        }
        // The presenter's what is passed as the model's type argument.
        model.getData(what, pageIndex, pageSize, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is nulled before the model is stopped; the model then drops this listener, so
        // callbacks that arrive later do not reach the null view.
        withdrawalsListView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, WithdrawalsRecordListBean withdrawalsRecordListBean) {
        // Hides the dialog before forwarding on every outcome, regardless of the showLoading flag
        // used in getData.
        withdrawalsListView.hideLoadingDialog();
        withdrawalsListView.onNext(what, withdrawalsRecordListBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        withdrawalsListView.hideLoadingDialog();
        withdrawalsListView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        withdrawalsListView.hideLoadingDialog();
        withdrawalsListView.onComplete(what);
    }
}
