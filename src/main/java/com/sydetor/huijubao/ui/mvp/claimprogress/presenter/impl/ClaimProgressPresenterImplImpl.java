/*
 * Carries a claim progress request from the view to a ClaimProgressModelImpl and sends the model's
 * callbacks back to the view. The view and the model are set only by the one-argument constructor.
 * The presenter passes itself to the model as the listener, so onNext, onError and onComplete each
 * hide the loading dialog before they forward to the view. After stopRequestQueue the presenter
 * holds neither a view nor a model.
 */
package com.sydetor.huijubao.ui.mvp.claimprogress.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.ClaimProgressBean;
import com.sydetor.huijubao.ui.listener.OnClaimProgressListener;
import com.sydetor.huijubao.ui.mvp.claimprogress.model.ClaimProgressModel;
import com.sydetor.huijubao.ui.mvp.claimprogress.model.impl.ClaimProgressModelImpl;
import com.sydetor.huijubao.ui.mvp.claimprogress.presenter.ClaimProgressPresenter;
import com.sydetor.huijubao.ui.mvp.claimprogress.view.ClaimProgressView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class ClaimProgressPresenterImplImpl extends BaseCommonPresenterImpl<ClaimProgressView> implements ClaimProgressPresenter, OnClaimProgressListener {

    private ClaimProgressView claimProgressView;
    private ClaimProgressModel model;

    public ClaimProgressPresenterImplImpl(ClaimProgressView view) {
        this.claimProgressView = view;
        model = new ClaimProgressModelImpl();
    }
    public ClaimProgressPresenterImplImpl() {
    }
    @Override
    public void getClaimProgress(int what, String userId, boolean isShowLoading) {
        // The loading view appears only when asked for, but every callback hides the dialog either
        // way.
        if (isShowLoading)
            claimProgressView.showLoadingView();
        model.getClaimProgress(what,userId,this);
    }

    @Override
    public void stopRequestQueue() {
        claimProgressView = null;
        // Guards against a second call, or against an instance built with the no-argument
        // constructor, where model is null.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, List<ClaimProgressBean> listData) {
        claimProgressView.hideLoadingDialog();
        claimProgressView.onNext(what, listData);
    }


    @Override
    public void onError(int what, Response<String> response) {
        claimProgressView.hideLoadingDialog();
        claimProgressView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        claimProgressView.hideLoadingDialog();
        claimProgressView.onComplete(what);
    }
}
