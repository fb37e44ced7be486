/*
 * Links the withdrawable-detail screen to its model. getData can show the loading dialog first,
 * then starts the model request with this object as the listener. Each model callback hides the
 * dialog and then passes the result on to the view. stopRequestQueue stops the model's queue and
 * releases both references, so afterwards the presenter holds neither a view nor a model.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsprogress.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.WithdrawsDetailListBean;
import com.sydetor.huijubao.ui.listener.OnWithdrawalsProgressListener;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.model.WithdrawalsProgressModel;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.model.impl.WithdrawalsProgressModelImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.view.WithdrawalsProgressView;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 可提现明细列表Presenter层实现：把Model的结果交给View，每种结果都关闭加载框。
 */
public class WithdrawalsProgressPresenterImplImpl extends BaseCommonPresenterImpl<WithdrawalsProgressView>
        implements BaseCommonPresenter, OnWithdrawalsProgressListener {

    /**
     * Set once in the constructor and cleared by stopRequestQueue.
     */
    private WithdrawalsProgressView withdrawalsProgressView;
    private WithdrawalsProgressModel model;

    public WithdrawalsProgressPresenterImplImpl(WithdrawalsProgressView view) {
        this.withdrawalsProgressView = view;
        // The model is created here rather than passed in, so each presenter owns its own model
        // and request queue.
        this.model = new WithdrawalsProgressModelImpl();
    }

    /**
     * code 是提现类型的代码；isShowLoading 为 true 时先显示加载框。
     */
    public void getData(int what, String code, int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            withdrawalsProgressView.showLoadingDialog();
        }
        // Passing this makes the presenter the model's listener; the same what comes back in every
        // callback, so the view can tell its requests apart.
        model.getData(what, code, pageIndex, pageSize, this);
    }

    @Override
    public void stopRequestQueue() {
        withdrawalsProgressView = null;
        // The model is stopped only once; a second call finds it null and skips this block.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, WithdrawsDetailListBean bean) {
        // The dialog is hidden in onNext, onError and onComplete alike, so it closes on whichever
        // callback arrives, even if isShowLoading was false.
        withdrawalsProgressView.hideLoadingDialog();
        withdrawalsProgressView.onNext(what, bean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        withdrawalsProgressView.hideLoadingDialog();
        withdrawalsProgressView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        withdrawalsProgressView.hideLoadingDialog();
        withdrawalsProgressView.onComplete(what);
    }
}
