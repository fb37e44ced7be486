/*
 * Sits between CustomerOrderView and a CustomerOrderModelImpl it creates, passing itself to the
 * model as the list listener. A request can show the view's loading view first. Each model
 * callback hides the loading dialog and forwards the same what and payload to the view.
 * stopRequestQueue detaches the view and tears down the model, after which this presenter has no
 * model to send requests through.
 */
package com.sydetor.huijubao.ui.mvp.customerorder.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CustomerOrderListBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderListListener;
import com.sydetor.huijubao.ui.mvp.customerorder.model.CustomerOrderModel;
import com.sydetor.huijubao.ui.mvp.customerorder.model.impl.CustomerOrderModelImpl;
import com.sydetor.huijubao.ui.mvp.customerorder.presenter.CustomerOrderPresenter;
import com.sydetor.huijubao.ui.mvp.customerorder.view.CustomerOrderView;
import com.yanzhenjie.nohttp.rest.Response;

public class CustomerOrderPresenterImplImpl extends
        BaseCommonPresenterImpl<CustomerOrderView> implements CustomerOrderPresenter, OnCustomerOrderListListener {

    private CustomerOrderView customerOrderView;

    private CustomerOrderModel model;

    /**
     * Leaves the view and model null; only the other constructor makes the presenter usable.
     */
    public CustomerOrderPresenterImplImpl() {
    }

    public CustomerOrderPresenterImplImpl(CustomerOrderView customerOrderView) {
        this.customerOrderView = customerOrderView;
        this.model = new CustomerOrderModelImpl();
    }

    @Override
    public void getData(int what, int pageIndex, int pageSize, boolean isLoad) {
        // isLoad decides only whether the loading view appears; the request is sent either way.
        if (isLoad) {
            customerOrderView.showLoadingView();
        }
        model.getData(what, pageIndex, pageSize, this);
    }

    @Override
    public void getDataFilter(int what, int pageIndex, int pageSize, String startDate, String endDate, String status,
                              String statusV, String orderFrom, String orderFromV, String productName, String insurerName,
                              int insurerId, boolean isLoad) {
        if (isLoad) {
            customerOrderView.showLoadingView();
        }
        // Every filter argument is passed through unchanged; the model decides which ones go into
        // the request.
        model.getDataFilter(what, pageIndex, pageSize, startDate, endDate, status, statusV, orderFrom, orderFromV,
                productName, insurerName, insurerId, this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared first; the isNotEmpty guard means a second call leaves the
        // already-null model alone.
        customerOrderView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, CustomerOrderListBean customerOrderListBean) {
        // Hide-then-forward is repeated in all three callbacks, whether or not isLoad showed
        // anything.
        customerOrderView.hideLoadingDialog();
        customerOrderView.onNext(what, customerOrderListBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        customerOrderView.hideLoadingDialog();
        customerOrderView.onError(what,response);
    }

    @Override
    public void onComplete(int what) {
        customerOrderView.hideLoadingDialog();
        customerOrderView.onComplete(what);
    }
}
