/*
 * Connects the card view to its model: getData optionally shows the view's loading dialog, then
 * asks the model to load data and passes itself as the listener. The model's user-info callbacks
 * go to the view, and each one then hides the loading dialog. stopRequestQueue cancels the model's
 * pending requests and drops both the model and the view, so it belongs at the end of the screen's
 * life.
 */
package com.sydetor.huijubao.ui.mvp.mycard.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.ui.listener.OnUserInfoListener;
import com.sydetor.huijubao.ui.mvp.mycard.model.MyCardModel;
import com.sydetor.huijubao.ui.mvp.mycard.model.impl.MyCardModelImpl;
import com.sydetor.huijubao.ui.mvp.mycard.presenter.MyCardPresenter;
import com.sydetor.huijubao.ui.mvp.mycard.view.MyCardView;
import com.yanzhenjie.nohttp.rest.Response;

@SuppressWarnings({"ALL", "unused"})
public class MyCardPresenterImplImpl extends BaseCommonPresenterImpl<MyCardView> implements MyCardPresenter, OnUserInfoListener {

    private MyCardView myCardView;
    private MyCardModel model;

    // Leaves the view and model null, so getData needs the one-argument constructor.
    public MyCardPresenterImplImpl() {
    }

    /**
     * 实例化Presenter
     *
     * @param myInfoView 实例化Presenter传递 View
     */
    public MyCardPresenterImplImpl(MyCardView myInfoView) {
        this.myCardView = myInfoView;
        this.model = new MyCardModelImpl();
    }

    @Override
    public void getData(int what, boolean isShowLoading) {
        if (isShowLoading)
            myCardView.showLoadingDialog();
        this.model.getData(what, this);
    }

    @Override
    public void stopRequestQueue() {
        if (EmptyUtils.isNotEmpty(model)) {
            this.model.stopRequestQueue();
            this.model = null;
        }
        this.myCardView = null;
    }

    @Override
    public void onNext(int what, UserInfoBean response) {
        this.myCardView.onNext(what, response);
        // The dialog is hidden on every callback, even when getData was called without showing it.
        myCardView.hideLoadingDialog();
    }

    @Override
    public void onError(int what, Response<String> response) {
        this.myCardView.onError(what, response);
        myCardView.hideLoadingDialog();
    }

    @Override
    public void onComplete(int what) {
        this.myCardView.onComplete(what);
        myCardView.hideLoadingDialog();
    }

}
