/*
 * Connects CustomerOrderDetailView to a CustomerOrderDetailModelImpl it builds, registering itself
 * as the model's detail listener. getDetailData may show the loading dialog. Each of onNext,
 * onError and onComplete then hides it and relays the same what to the view. stopRequestQueue
 * releases the view and model, leaving this presenter no model to request through.
 */
package com.sydetor.huijubao.ui.mvp.customerorderdetail.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.model.CustomerOrderDetailModel;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.model.impl.CustomerOrderDetailModelImpl;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.presenter.CustomerOrderDetailPresenter;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.view.CustomerOrderDetailView;
import com.yanzhenjie.nohttp.rest.Response;

public class CustomerOrderDetailPresenterImplImpl extends
        BaseCommonPresenterImpl<CustomerOrderDetailView> implements
        CustomerOrderDetailPresenter, OnCustomerOrderDetailListener {

    private CustomerOrderDetailView customerOrderDetailView;

    private CustomerOrderDetailModel model;

    /**
     * Leaves both fields null; the view-taking constructor is the one that creates the model.
     */
    public CustomerOrderDetailPresenterImplImpl() {
    }

    public CustomerOrderDetailPresenterImplImpl(CustomerOrderDetailView customerOrderDetailView) {
        this.customerOrderDetailView = customerOrderDetailView;
        this.model = new CustomerOrderDetailModelImpl();
    }

    @Override
    public void getDetailData(int what, String orderId, boolean isShow) {
        // isShow gates only the dialog; the model call happens in both cases.
        if (isShow) {
            customerOrderDetailView.showLoadingDialog();
        }
        model.getDetailData(what, orderId, this);
    }

    @Override
    public void stopRequestQueue() {
        // Clears the view, then stops and drops the model; the guard makes repeat calls skip the
        // model.
        customerOrderDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, CustomerOrderBean customerOrderBean) {
        // Every callback hides the dialog before forwarding, so it closes on data, error or
        // completion alike.
        customerOrderDetailView.hideLoadingDialog();
        customerOrderDetailView.onNext(what, customerOrderBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        customerOrderDetailView.hideLoadingDialog();
        customerOrderDetailView.onError(what,response);
    }

    @Override
    public void onComplete(int what) {
        customerOrderDetailView.hideLoadingDialog();
        customerOrderDetailView.onComplete(what);
    }
}
