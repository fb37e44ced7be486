/*
 * Connects the insurance template screen to its model. getTempleteData may show the view's loading
 * view, then asks the model with this object as listener. The model's onNext, onError and
 * onComplete replies each hide the loading dialog and forward the request code and payload to the
 * view. stopRequestQueue drops the view and stops and releases the model.
 */
package com.sydetor.huijubao.ui.mvp.insuredetail.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.ui.listener.OnInsureBuyTempleteListener;
import com.sydetor.huijubao.ui.mvp.insuredetail.model.InsureDetailModel;
import com.sydetor.huijubao.ui.mvp.insuredetail.model.impl.InsureDetailModelImpl;
import com.sydetor.huijubao.ui.mvp.insuredetail.presenter.InsureDetailPresenter;
import com.sydetor.huijubao.ui.mvp.insuredetail.view.InsureDetailView;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureDetailPresenterImplImpl extends BaseCommonPresenterImpl<InsureDetailView> implements InsureDetailPresenter, OnInsureBuyTempleteListener{
    private InsureDetailView insureDetailView;
    private InsureDetailModel model;

    public InsureDetailPresenterImplImpl() {

    }

    /**
     * The only constructor that sets the view and model; the no-argument one leaves both unset.
     */
    public InsureDetailPresenterImplImpl(InsureDetailView insureDetailView) {
        this.insureDetailView = insureDetailView;
        model = new InsureDetailModelImpl();
    }

    /**
     * 获取模板数据
     *
     * @param what
     * @param productId
     * @param orderId
     * @param isShowLoadingDialog
     */
    @Override
    public void getTempleteData(int what, int productId, String orderId, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            insureDetailView.showLoadingView();
        }
        model.getTempleteData(what, productId, orderId, this);
    }

    /**
     * Presenter接口中的方法
     * 停止并清空requestQueue中的队列
     */
    @Override
    public void stopRequestQueue() {
        // The view is dropped before the model is stopped. The null check lets repeated calls skip
        // the model.
        insureDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    /**
     * Every callback hides the dialog before forwarding, so the view gets its data with loading
     * already cleared.
     */
    @Override
    public void onNext(int what, InsuranceModleBean insuranceModleBean) {
        insureDetailView.hideLoadingDialog();
        insureDetailView.onNext(what, insuranceModleBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        insureDetailView.hideLoadingDialog();
        insureDetailView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        insureDetailView.hideLoadingDialog();
        insureDetailView.onComplete(what);
    }
}
