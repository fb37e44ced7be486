/*
 * Connects an InsureUpdateView to InsureUpdateModelImpl. getData optionally shows the loading
 * view, then forwards the order and paging values to the model with itself as the listener. Each
 * callback hides the dialog and passes the outcome to the view. stopRequestQueue drops view and
 * model, and getData cannot be called after it.
 */
package com.sydetor.huijubao.ui.mvp.insureupdate.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.InsuranceUpdateListBean;
import com.sydetor.huijubao.ui.listener.OnInsureUpdateListener;
import com.sydetor.huijubao.ui.mvp.insureupdate.model.InsureUpdateModel;
import com.sydetor.huijubao.ui.mvp.insureupdate.model.impl.InsureUpdateModelImpl;
import com.sydetor.huijubao.ui.mvp.insureupdate.presenter.InsureUpdatePresenter;
import com.sydetor.huijubao.ui.mvp.insureupdate.view.InsureUpdateView;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureUpdatePresenterImplImpl extends BaseCommonPresenterImpl<InsureUpdateView> implements InsureUpdatePresenter, OnInsureUpdateListener {

    private InsureUpdateView insureUpdateView;
    private InsureUpdateModel model;


    /**
     * Leaves view and model null; only the view-taking constructor prepares getData.
     */
    public InsureUpdatePresenterImplImpl() {
    }

    public InsureUpdatePresenterImplImpl(InsureUpdateView insureUpdateView) {
        this.insureUpdateView = insureUpdateView;
        model = new InsureUpdateModelImpl();
    }


    @Override
    public void stopRequestQueue() {
        // The model clears its listener next, so no later callback touches the nulled view.
        insureUpdateView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }


    @Override
    public void getData(int what, int orderId, int pageIndex, int pageSize, boolean isShowWaitDialog) {
        if (isShowWaitDialog) {
            insureUpdateView.showLoadingView();
        }
        model.getData(what, orderId, pageIndex, pageSize, this);

    }

    @Override
    public void onNext(int what, InsuranceUpdateListBean listBean) {
        // onNext, onError and onComplete each hide the dialog first, so the view sees it gone
        // before handling the outcome.
        insureUpdateView.hideLoadingDialog();
        insureUpdateView.onNext(what, listBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        insureUpdateView.hideLoadingDialog();
        insureUpdateView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        insureUpdateView.hideLoadingDialog();
        insureUpdateView.onComplete(what);

    }
}
