/*
 * Presenter for the policy list that sits between QuickPolicyView and a QuickPolicyModelImpl it
 * creates itself. The getData calls optionally show a loading view and then pass themselves to the
 * model as the OnQuickPolicyListener. Each listener callback hides the loading dialog and forwards
 * the result to the view. stopRequestQueue detaches the view and releases the model, so it has to
 * come last.
 */
package com.sydetor.huijubao.ui.mvp.quickpolicy.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.listener.OnQuickPolicyListener;
import com.sydetor.huijubao.ui.mvp.quickpolicy.model.QuickPolicyModel;
import com.sydetor.huijubao.ui.mvp.quickpolicy.model.impl.QuickPolicyModelImpl;
import com.sydetor.huijubao.ui.mvp.quickpolicy.presenter.QuickPolicyPresenter;
import com.sydetor.huijubao.ui.mvp.quickpolicy.view.QuickPolicyView;
import com.yanzhenjie.nohttp.rest.Response;

public class QuickPolicyPresenterImplImpl extends BaseCommonPresenterImpl<QuickPolicyView> implements QuickPolicyPresenter, OnQuickPolicyListener {
    //M层
    private QuickPolicyModel model;
    //V层
    private QuickPolicyView quickPolicyView;

    /**
     * Leaves both view and model null, so the fetch methods and callbacks need the view
     * constructor.
     */
    public QuickPolicyPresenterImplImpl() {
    }

    public QuickPolicyPresenterImplImpl(QuickPolicyView quickPolicyView) {
        this.quickPolicyView = quickPolicyView;
        this.model = new QuickPolicyModelImpl();
    }

    @Override
    public void getData(int requestCode, String loginName, String userKey, String flag, int pageIndex, int pageSize, boolean isShowLoading) {
        // With isShowLoading false no loading view is shown, yet every callback still calls
        // hideLoadingDialog.
        if (isShowLoading) quickPolicyView.showLoadingView();
        this.model.getData(requestCode, loginName, userKey, flag, pageIndex, pageSize, this);
    }

    @Override
    public void getDataFilter(int requestCode, String loginName, String userKey, String filterFlag, int pageIndex, int pageSize, String startDate, String endDate, String keyword, boolean isShowLoading) {
        if (isShowLoading) quickPolicyView.showLoadingView();
        this.model.getDataFilter(requestCode, loginName, userKey, filterFlag, pageIndex, pageSize, startDate, endDate, keyword, this);
    }

    @Override
    public void stopRequestQueue() {
        // The model's stopRequestQueue clears its listener, which keeps queued callbacks from
        // reaching the view that is nulled here.
        this.quickPolicyView = null;
        // The null check lets stopRequestQueue be called more than once; the second call finds
        // model already null.
        if (EmptyUtils.isNotEmpty(model)) {
            this.model.stopRequestQueue();
            this.model = null;
        }
    }

    @Override
    public void onNext(int requestCode, MyPolicyListBean myPolicyListBean) {
        // Any callback arriving after stopRequestQueue would find quickPolicyView null, so the
        // model's listener reset is what prevents that.
        quickPolicyView.hideLoadingDialog();
        quickPolicyView.onNext(requestCode, myPolicyListBean);
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        quickPolicyView.hideLoadingDialog();
        quickPolicyView.onError(requestCode, response);
    }

    @Override
    public void onComplete(int requestCode) {
        quickPolicyView.hideLoadingDialog();
        quickPolicyView.onComplete(requestCode);
    }
}
