/*
 * Presenter for the policy screen: it forwards order cancellation to a MyPolicyModelImpl it builds
 * in the one-argument constructor, and relays the model's results to the view. Each result
 * callback hides the loading dialog and then forwards to the matching view method.
 * stopRequestQueue releases the view and stops and releases the model.
 */
package com.sydetor.huijubao.ui.mvp.mypolicy.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.mypolicy.model.MyPolicyModel;
import com.sydetor.huijubao.ui.mvp.mypolicy.model.impl.MyPolicyModelImpl;
import com.sydetor.huijubao.ui.mvp.mypolicy.presenter.MyPolicyPresenter;
import com.sydetor.huijubao.ui.mvp.mypolicy.view.MyPolicyView;
import com.yanzhenjie.nohttp.rest.Response;

public class MyPolicyPresenterImplImpl extends BaseCommonPresenterImpl<MyPolicyView> implements MyPolicyPresenter, OnSimpleDataListener {

    private MyPolicyView myPolicyView;
    private MyPolicyModel model;

    public MyPolicyPresenterImplImpl() {
    }

    public MyPolicyPresenterImplImpl(MyPolicyView myPolicyView) {
        this.myPolicyView = myPolicyView;
        this.model = new MyPolicyModelImpl();
    }

    @Override
    public void cancleOrder(int what, String orderId, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            // Only the showing depends on the flag. Every callback hides the dialog anyway.
            myPolicyView.showLoadingDialog();
        }
        // The presenter listens for itself. The model reports with its own request id, not this
        // what.
        model.cancleOrder(what, orderId, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared before the model is stopped. The null check keeps a repeat call from
        // touching a released model.
        myPolicyView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String info) {
        myPolicyView.hideLoadingDialog();
        myPolicyView.onNext(what, info);
    }

    @Override
    public void onError(int what, Response<String> response) {
        myPolicyView.hideLoadingDialog();
        myPolicyView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        myPolicyView.hideLoadingDialog();
        myPolicyView.onComplete(what);
    }

}
