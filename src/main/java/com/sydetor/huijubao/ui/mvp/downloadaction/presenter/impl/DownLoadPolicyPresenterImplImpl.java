/*
 * Connects a DownLoadPolicyView to DownLoadPolicyModelImpl to fetch a policy's download address.
 * getDownLoadPolicy optionally shows the loading dialog and registers this object as the model's
 * listener; the model then calls onNext with the address or onError, followed by onComplete, and
 * each hides the dialog before notifying the view. Only the view-taking constructor sets the view
 * and model.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.DownLoadPolicyModel;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.impl.DownLoadPolicyModelImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.DownLoadPolicyPresenter;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadPolicyView;
import com.yanzhenjie.nohttp.rest.Response;

public class DownLoadPolicyPresenterImplImpl extends BaseCommonPresenterImpl<DownLoadPolicyView> implements DownLoadPolicyPresenter, OnSimpleDataListener {

    private DownLoadPolicyView downLoadPolicyView;

    private DownLoadPolicyModel model;

    public DownLoadPolicyPresenterImplImpl() {
    }

    public DownLoadPolicyPresenterImplImpl(DownLoadPolicyView downLoadPolicyView) {
        this.downLoadPolicyView = downLoadPolicyView;
        model = new DownLoadPolicyModelImpl();
    }

    @Override
    public void getDownLoadPolicy(int what, long policyId, boolean showLoadingDialog) {
        //显示加载框
        if (showLoadingDialog)
            downLoadPolicyView.showLoadingDialog();
        // The model sends the request with this what, so every callback reports it.
        model.getDownLoadPolicy(what, policyId, this);
    }

    /**
     * 取消Request请求并释放资源
     */
    @Override
    public void stopRequestQueue() {
        // Clearing the view first and then stopping the model, which drops its listener, keeps
        // later responses from reaching this presenter.
        downLoadPolicyView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String data) {
        downLoadPolicyView.hideLoadingDialog();
        // Only the address string reaches the view; the request code is dropped here.
        downLoadPolicyView.nextPolicyDownload(data);
    }

    @Override
    public void onError(int what, Response<String> response) {
        downLoadPolicyView.hideLoadingDialog();
        // Because onComplete follows, hideLoadingDialog runs twice for a failed request.
        downLoadPolicyView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        downLoadPolicyView.hideLoadingDialog();
        downLoadPolicyView.onComplete(what);
    }
}
