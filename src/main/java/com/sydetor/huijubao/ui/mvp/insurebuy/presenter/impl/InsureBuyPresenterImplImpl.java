/*
 * Sits between InsureBuyView and InsureBuyModelImpl. When asked, it shows the loading dialog, then
 * passes itself to the model as both the city listener and the simple-data listener. It relays
 * every model callback to the view after hiding the dialog. Only the one-argument constructor sets
 * the view and the model. stopRequestQueue clears both, so it has to be the last call made on an
 * instance.
 */
package com.sydetor.huijubao.ui.mvp.insurebuy.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CitySelectBean;
import com.sydetor.huijubao.ui.listener.OnInsureBuyCityListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.insurebuy.model.InsureBuyModel;
import com.sydetor.huijubao.ui.mvp.insurebuy.model.impl.InsureBuyModelImpl;
import com.sydetor.huijubao.ui.mvp.insurebuy.presenter.InsureBuyPresenter;
import com.sydetor.huijubao.ui.mvp.insurebuy.view.InsureBuyView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class InsureBuyPresenterImplImpl extends BaseCommonPresenterImpl<InsureBuyView> implements InsureBuyPresenter, OnInsureBuyCityListener, OnSimpleDataListener {
    private InsureBuyView insureBuyView;
    private InsureBuyModel model;
    public InsureBuyPresenterImplImpl() {

    }
    public InsureBuyPresenterImplImpl(InsureBuyView insureBuyView) {
        this.insureBuyView = insureBuyView;
        model = new InsureBuyModelImpl();
    }

    @Override
    public void getProvinceCity(int requestWhat, int productId, String productType, String parentCode, boolean isShowPro) {
        if(isShowPro)
            insureBuyView.showLoadingDialog();
        // Passing this as the listener makes the results come back through the onNext, onError and
        // onComplete methods below.
        model.getProvinceCity(requestWhat, productId, productType, parentCode, this);
    }

    @Override
    public void modifyinsuranceinfo(int requestWhat, Map<String, String> paramsMap, String orderId, boolean isShowPro) {
        if(isShowPro)
            insureBuyView.showLoadingDialog();
        model.modifyinsuranceinfo(requestWhat, paramsMap, orderId, this);
    }

    @Override
    public void stopRequestQueue() {
        insureBuyView = null;
        if(EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, List<CitySelectBean> list) {
        // Each callback hides the dialog before forwarding, because a request can end through
        // onNext, onError or onComplete.
        insureBuyView.hideLoadingDialog();
        insureBuyView.onNext(what, list);
    }

    @Override
    public void onNext(int what, String object) {
        insureBuyView.hideLoadingDialog();
        insureBuyView.onNext(what, object);
    }

    @Override
    public void onError(int what, Response<String> response) {
        insureBuyView.hideLoadingDialog();
        insureBuyView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        insureBuyView.hideLoadingDialog();
        insureBuyView.onComplete(what);
    }
}
