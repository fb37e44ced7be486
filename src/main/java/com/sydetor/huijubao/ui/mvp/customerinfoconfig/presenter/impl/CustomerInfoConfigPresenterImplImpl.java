/*
 * Connects a customer product setup view to a CustomerInfoConfigModelImpl. Each request method may
 * show the loading dialog, then hands the call to the model, passing the presenter itself as the
 * listener for both list and message replies. Every callback hides the dialog and forwards to the
 * view. The code it forwards is the one the model tagged the request with (4, 6 or 7), not the
 * what the view passed in. The view and the model exist only when the one-argument constructor is
 * used, and stopRequestQueue drops both.
 */
package com.sydetor.huijubao.ui.mvp.customerinfoconfig.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.model.CustomerInfoConfigModel;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.model.impl.CustomerInfoConfigModelImpl;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.presenter.CustomerInfoConfigPresenter;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.view.CustomerInfoConfigView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class CustomerInfoConfigPresenterImplImpl extends BaseCommonPresenterImpl<CustomerInfoConfigView> implements CustomerInfoConfigPresenter, OnSimpleDataListener, OnMainHomeListListener {

    private CustomerInfoConfigView customerInfoConfigView;
    private CustomerInfoConfigModel model;

    public CustomerInfoConfigPresenterImplImpl(CustomerInfoConfigView view) {
        this.customerInfoConfigView = view;
        model = new CustomerInfoConfigModelImpl();
    }
    public CustomerInfoConfigPresenterImplImpl() {
    }
    @Override
    public void getUserProductList(int what, int userId, boolean isShowLoading) {
        if (isShowLoading)
            customerInfoConfigView.showLoadingDialog();
        // The view gets code 4 back, whatever value what has here.
        model.getUserProductList(what,userId,this);
    }

    @Override
    public void updateRate(int what, int userId, int productId, String productType, double minInsuranceFee,double insuranceRate, boolean isShowLoading) {
        if (isShowLoading)
            customerInfoConfigView.showLoadingDialog();
        // The view gets code 6 back for this call.
        model.updateRate(what,userId,productId,productType,minInsuranceFee,insuranceRate,this);
    }

    @Override
    public void removeProduct(int what, int userId, int productId, String productType, boolean isShowLoading) {
        if (isShowLoading)
            customerInfoConfigView.showLoadingDialog();
        // The view gets code 7 back for this call.
        model.removeProduct(what,userId,productId,productType,this);
    }

    @Override
    public void stopRequestQueue() {
        customerInfoConfigView = null;
        // Guards against a second call, or against the no-argument constructor, where model was
        // never created.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, List<MainProcNewBean> listData) {
        customerInfoConfigView.hideLoadingDialog();
        customerInfoConfigView.onNext(what, listData);
    }

    @Override
    public void onNext(int what, String msg) {
        customerInfoConfigView.hideLoadingDialog();
        customerInfoConfigView.onNext(what, msg);
    }

    @Override
    public void onError(int what, Response<String> response) {
        customerInfoConfigView.hideLoadingDialog();
        customerInfoConfigView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        customerInfoConfigView.hideLoadingDialog();
        customerInfoConfigView.onComplete(what);
    }
}
