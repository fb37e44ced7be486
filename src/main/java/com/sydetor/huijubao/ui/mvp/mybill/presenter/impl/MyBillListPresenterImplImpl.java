/*
 * Sits between the bill list screen and the bill model. getData can show the loading view first,
 * then passes this presenter to the model as its listener. The model's onNext, onError and
 * onComplete calls are forwarded to the view, and each one is followed by hideLoadingDialog.
 * stopRequestQueue drops this presenter's references to both the view and the model.
 */
package com.sydetor.huijubao.ui.mvp.mybill.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MyBillListBean;
import com.sydetor.huijubao.ui.listener.OnBillListListener;
import com.sydetor.huijubao.ui.mvp.mybill.model.MyBillListModel;
import com.sydetor.huijubao.ui.mvp.mybill.model.impl.MyBillListModelImpl;
import com.sydetor.huijubao.ui.mvp.mybill.presenter.MyBillListPresenter;
import com.sydetor.huijubao.ui.mvp.mybill.view.MyBillListView;
import com.yanzhenjie.nohttp.rest.Response;

public class MyBillListPresenterImplImpl extends BaseCommonPresenterImpl<MyBillListView> implements MyBillListPresenter, OnBillListListener {
    /**
     * Kept in this subclass's own field and set only by the one-argument constructor; the
     * no-argument constructor leaves it and the model null.
     */
    private MyBillListView myBillListView;
    private MyBillListModel model;

    public MyBillListPresenterImplImpl() {
    }

    public MyBillListPresenterImplImpl(MyBillListView myBillListView) {
        this.myBillListView = myBillListView;
        model = new MyBillListModelImpl();
    }

    @Override
    public void getData(int chatImgId, String color, int pageIndex, int pageSize, boolean showLoading) {
        // When the flag is false no loading view is shown, but each callback below still calls
        // hideLoadingDialog.
        if (showLoading) {
            myBillListView.showLoadingView();
        }
        model.getData(chatImgId, color, pageIndex, pageSize, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared first, and the model is stopped and released only if present, so a
        // repeated call skips the model step.
        myBillListView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, MyBillListBean response) {
        // Within one request onComplete follows onNext or onError, so hideLoadingDialog can run
        // more than once; the view receives results before the dialog is hidden.
        myBillListView.onNext(what, response);
        myBillListView.hideLoadingDialog();
    }

    @Override
    public void onError(int what, Response<String> response) {
        myBillListView.onError(what, response);
        myBillListView.hideLoadingDialog();
    }

    @Override
    public void onComplete(int what) {
        myBillListView.onComplete(what);
        myBillListView.hideLoadingDialog();
    }
}
