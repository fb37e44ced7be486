/*
 * Forwards requests from the NP purchase screen to InsureBuyNPModelImpl and relays the model's
 * results back to the view. It passes itself as both listener types, so results of either call
 * arrive here. Each request can open a loading dialog first, and each callback closes it before
 * notifying the view.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynp.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.insurebuynp.model.InsureBuyNPModel;
import com.sydetor.huijubao.ui.mvp.insurebuynp.model.impl.InsureBuyNPModelImpl;
import com.sydetor.huijubao.ui.mvp.insurebuynp.presenter.InsureBuyNPPresenter;
import com.sydetor.huijubao.ui.mvp.insurebuynp.view.InsureBuyNPView;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureBuyNPPresenterImplImpl extends BaseCommonPresenterImpl<InsureBuyNPView> implements InsureBuyNPPresenter, OnSimpleDataListener, OnAccountManagerListener {

    private InsureBuyNPView insureBuyNPView;
    private InsureBuyNPModel model;

    /**
     * Leaves both the view and the model null. The request methods and callbacks need the
     * view-taking constructor to have run.
     */
    public InsureBuyNPPresenterImplImpl() {
    }

    public InsureBuyNPPresenterImplImpl(InsureBuyNPView view) {
        this.insureBuyNPView = view;
        model = new InsureBuyNPModelImpl();
    }

    /**
     * requestId is passed on, but the model reports its own fixed tag in callbacks.
     */
    @Override
    public void submitInsure(int requestId, String userId, long productId, String productType, String policyHolder, String phone, boolean isShowLoading) {
        if (isShowLoading) {
            insureBuyNPView.showLoadingDialog();
        }
        model.submitInsure(requestId, userId, productId, productType, policyHolder, phone, this);
    }

    @Override
    public void getBelongPeople(int requestId, long productId, String productType, int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            insureBuyNPView.showLoadingDialog();
        }
        model.getBelongPeople(requestId, productId, productType, pageIndex, pageSize, this);
    }

    /**
     * Drops the view, then stops the model, which cancels requests and clears its listener fields.
     * The callbacks below use the view without a null check, so that clearing is what keeps late
     * responses away from them. No request may be made afterwards, because the model is then null.
     */
    @Override
    public void stopRequestQueue() {
        this.insureBuyNPView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    /**
     * hideLoadingDialog runs in every callback, whether or not isShowLoading opened the dialog.
     */
    @Override
    public void onNext(int requestId, String object) {
        insureBuyNPView.hideLoadingDialog();
        insureBuyNPView.onNext(requestId,object);
    }

    @Override
    public void onNext(int requestId, CustomerInfoListBean belongBean) {
        insureBuyNPView.hideLoadingDialog();
        insureBuyNPView.onNextBelong(requestId,belongBean);
    }

    @Override
    public void onError(int requestId, Response<String> response) {
        insureBuyNPView.hideLoadingDialog();
        insureBuyNPView.onError(requestId, response);
    }

    @Override
    public void onComplete(int requestId) {
        insureBuyNPView.hideLoadingDialog();
        insureBuyNPView.onComplete(requestId);
    }

}
