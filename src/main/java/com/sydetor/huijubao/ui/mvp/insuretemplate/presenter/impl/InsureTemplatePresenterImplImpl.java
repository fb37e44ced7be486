/*
 * Connects an InsureTemplateView to InsureTemplateModelImpl. getTemplate optionally shows a
 * loading dialog and asks the model for the template, passing itself as the listener. Each model
 * callback hides the dialog and forwards the result to the view. stopRequestQueue releases both
 * view and model, so no getTemplate call may follow it.
 */
package com.sydetor.huijubao.ui.mvp.insuretemplate.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.ui.listener.OnInsureTemplateListener;
import com.sydetor.huijubao.ui.mvp.insuretemplate.model.InsureTemplateModel;
import com.sydetor.huijubao.ui.mvp.insuretemplate.model.impl.InsureTemplateModelImpl;
import com.sydetor.huijubao.ui.mvp.insuretemplate.presenter.InsureTemplatePresenter;
import com.sydetor.huijubao.ui.mvp.insuretemplate.view.InsureTemplateView;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureTemplatePresenterImplImpl extends BaseCommonPresenterImpl<InsureTemplateView> implements InsureTemplatePresenter, OnInsureTemplateListener {

    private InsureTemplateView insureTemplateView;
    private InsureTemplateModel model;


    /**
     * Leaves view and model null, so getTemplate needs the view-taking constructor.
     */
    public InsureTemplatePresenterImplImpl() {

    }

    public InsureTemplatePresenterImplImpl(InsureTemplateView insureTemplateView) {
        this.insureTemplateView = insureTemplateView;
        model = new InsureTemplateModelImpl();
    }


    @Override
    public void stopRequestQueue() {
        // The model clears its listener as well, so no callback reaches the nulled view.
        insureTemplateView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }


    @Override
    public void getTemplate(int what, String productType, String productId, boolean isShowWaitDialog) {
        if (isShowWaitDialog) {
            insureTemplateView.showLoadingDialog();
        }
        model.getTemplate(what, productType, productId, this);

    }

    @Override
    public void onNext(int what, InsuranceModleBean modle) {
        // Each outcome hides the dialog, whether or not isShowWaitDialog showed one.
        insureTemplateView.hideLoadingDialog();
        insureTemplateView.onNext(what, modle);
    }

    @Override
    public void onError(int what, Response<String> response) {
        insureTemplateView.hideLoadingDialog();
        insureTemplateView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        insureTemplateView.hideLoadingDialog();
        insureTemplateView.onComplete(what);

    }
}
