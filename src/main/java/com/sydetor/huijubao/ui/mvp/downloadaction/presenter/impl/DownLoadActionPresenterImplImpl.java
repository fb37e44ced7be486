/*
 * Connects a DownLoadActionView to DownLoadActionModelImpl for file downloads. Each download
 * method optionally shows the loading dialog and passes this object as the model's listener, so
 * the model's events come back here and go on to the view. Error, finish and cancel hide the
 * dialog; start and progress leave it shown. Only the view-taking constructor sets the view and
 * model that these methods use.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnDownLoadActionListener;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.DownLoadActionModel;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.impl.DownLoadActionModelImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.DownLoadActionPresenter;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.yanzhenjie.nohttp.Headers;

public class DownLoadActionPresenterImplImpl extends BaseCommonPresenterImpl<DownLoadActionView> implements DownLoadActionPresenter, OnDownLoadActionListener {

    private DownLoadActionView downLoadActionView;

    private DownLoadActionModel model;

    public DownLoadActionPresenterImplImpl() {
    }

    public DownLoadActionPresenterImplImpl(DownLoadActionView downLoadActionView) {
        this.downLoadActionView = downLoadActionView;
        model = new DownLoadActionModelImpl();
    }

    @Override
    public void downLoadPolicy(int what, String fileName, long policyId, boolean showLoadingDialog) {
        if (showLoadingDialog)
            downLoadActionView.showLoadingDialog();
        // The model keeps this presenter as its listener until the next download call or
        // stopRequestQueue.
        model.downLoadPolicy(what, fileName, policyId, this);
    }

    @Override
    public void downLoadNPPolicy(int what, String fileName, String policyUrl, boolean showLoadingDialog) {
        if (showLoadingDialog)
            downLoadActionView.showLoadingDialog();
        model.downLoadNPPolicy(what, fileName, policyUrl, this);
    }

    @Override
    public void downLoadDeclare(int what, String fileName, long declareId, boolean showLoadingDialog) {
        if (showLoadingDialog)
            downLoadActionView.showLoadingDialog();
        model.downLoadDeclare(what, fileName, declareId, this);
    }

    /**
     * 取消Request请求并释放资源
     */
    @Override
    public void stopRequestQueue() {
        // The view is dropped first, then the model is stopped, which clears its listener, so no
        // later download event reaches this presenter.
        downLoadActionView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        // Hides the dialog whether or not this request showed it, because showLoadingDialog is not
        // recorded anywhere.
        downLoadActionView.hideLoadingDialog();
        downLoadActionView.onDownloadError(what, exception);
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        // Start and progress leave any loading dialog on screen.
        downLoadActionView.onStart(what, isResume, rangeSize, responseHeaders, allCount);
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
        downLoadActionView.onProgress(what, progress, fileCount, speed);
    }

    @Override
    public void onFinish(int what, String filePath) {
        downLoadActionView.hideLoadingDialog();
        downLoadActionView.onFinish(what, filePath);
    }

    @Override
    public void onCancel(int what) {
        downLoadActionView.hideLoadingDialog();
        downLoadActionView.onCancel(what);
    }
}
