/*
 * Presenter for the income-detail list: it hands paged requests, plain or filtered, to a model it
 * creates itself and sends the model's callbacks back to the view. The one-argument constructor
 * wires the view and a new MyIncomeDetailModelImpl, and the presenter registers itself as the
 * model's listener on every request. Each callback hides the loading dialog before it forwards the
 * result. stopRequestQueue releases both the view and the model.
 */
package com.sydetor.huijubao.ui.mvp.myincomedetail.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MyIncomeDetailListBean;
import com.sydetor.huijubao.ui.listener.OnIncomeDetailListListener;
import com.sydetor.huijubao.ui.mvp.myincomedetail.model.MyIncomeDetailModel;
import com.sydetor.huijubao.ui.mvp.myincomedetail.model.impl.MyIncomeDetailModelImpl;
import com.sydetor.huijubao.ui.mvp.myincomedetail.presenter.MyIncomeDetailPresenter;
import com.sydetor.huijubao.ui.mvp.myincomedetail.view.MyIncomeDetailView;
import com.yanzhenjie.nohttp.rest.Response;

public class MyIncomeDetailPresenterImplImpl extends BaseCommonPresenterImpl<MyIncomeDetailView> implements MyIncomeDetailPresenter, OnIncomeDetailListListener {

    /**
     * Receives the loading state and the results. It is set only by the one-argument constructor
     * and cleared by stopRequestQueue.
     */
    private MyIncomeDetailView myIncomeDetailView;
    /**
     * Each request passes this presenter as the listener, so results come back through onNext,
     * onError and onComplete below.
     */
    private MyIncomeDetailModel model;

    public MyIncomeDetailPresenterImplImpl() {
    }

    public MyIncomeDetailPresenterImplImpl(MyIncomeDetailView myIncomeDetailView) {
        this.myIncomeDetailView = myIncomeDetailView;
        this.model = new MyIncomeDetailModelImpl();
    }

    @Override
    public void getData(int type, int page, int pageSize, boolean isShowLoadingDialog) {
        // The loading view is shown only when asked for, but every callback hides the dialog
        // whether or not it was shown.
        if (isShowLoadingDialog) {
            myIncomeDetailView.showLoadingView();
        }
        model.getData(type, page, pageSize, this);
    }

    @Override
    public void getDataFilter(int type, int page, int pageSize, String phoneNo, String startTime, String endTime, String province, String city, String area, String remark, String category, int sortType, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog){
            myIncomeDetailView.showLoadingView();
        }
        // The filter arguments go to the model in the order they arrive, and the presenter is
        // appended last as the listener.
        model.getDataFilter(type, page, pageSize, phoneNo, startTime, endTime,province, city, area, remark, category, sortType, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is dropped first. The model's queue is then cancelled and the model released,
        // and the null check makes a second call skip the model entirely.
        myIncomeDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, MyIncomeDetailListBean bean) {
        // The dialog is hidden before the data is forwarded, so the view never handles a result
        // while the spinner is still up.
        myIncomeDetailView.hideLoadingDialog();
        myIncomeDetailView.onNext(what, bean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        myIncomeDetailView.hideLoadingDialog();
        myIncomeDetailView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        myIncomeDetailView.hideLoadingDialog();
        myIncomeDetailView.onComplete(what);
    }

}
