/*
 * Presenter for the product-adding screen. It owns an AddProductModelImpl and registers itself as
 * both the list and the result listener. A request optionally shows a loading indicator, then
 * delegates to the model. Each model callback hides the dialog and forwards the request type and
 * payload to the view unchanged. stopRequestQueue releases the view and stops the model, which
 * also clears the model's reference to this presenter.
 */
package com.sydetor.huijubao.ui.mvp.addproduct.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.addproduct.model.AddProductModel;
import com.sydetor.huijubao.ui.mvp.addproduct.model.impl.AddProductModelImpl;
import com.sydetor.huijubao.ui.mvp.addproduct.presenter.AddProductPresenter;
import com.sydetor.huijubao.ui.mvp.addproduct.view.AddProductView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class AddProductPresenterImplImpl extends BaseCommonPresenterImpl<AddProductView>
        implements AddProductPresenter, OnSimpleDataListener, OnMainHomeListListener {

    /**
     * Null after stopRequestQueue. It is never set by the no-argument constructor.
     */
    private AddProductView addProductView;
    private AddProductModel model;

    public AddProductPresenterImplImpl() {
    }

    public AddProductPresenterImplImpl(AddProductView addProductView) {
        this.addProductView = addProductView;
        this.model = new AddProductModelImpl();
    }

    /**
     * 获取可导入的产品信息
     *
     * @param requestType
     */
    @Override
    public void getProductList(int requestType, String phoneNum, boolean showDialog) {
        if (showDialog) {
            // Unlike addProduct, the list fetch shows the loading view rather than the loading
            // dialog.
            addProductView.showLoadingView();
        }
        // The model queues this under its own fixed id 8, which is the request type that comes
        // back in the callbacks.
        model.getProductList(requestType, phoneNum, this);
    }

    /**
     * 添加产品
     *
     * @param requestType
     * @param phoneNum
     * @param beanList
     */
    @Override
    public void addProduct(int requestType, String phoneNum, List<MainProcNewBean> beanList, boolean showDialog) {
        if (showDialog) {
            addProductView.showLoadingDialog();
        }
        // Save replies come back through onNext(int, String) carrying the server's info text.
        model.addProduct(requestType, phoneNum, beanList, this);
    }

    /**
     * 释放资源
     */
    @Override
    public void stopRequestQueue() {
        // Nulling the view is safe only because model.stopRequestQueue then clears its listeners,
        // so no callback reaches this presenter afterwards.
        this.addProductView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int requestType, String result) {
        // The same handler serves any request that yields a string result, so the requestType
        // argument tells them apart.
        addProductView.hideLoadingDialog();
        addProductView.onNext(requestType, result);
    }

    @Override
    public void onNext(int requestType, List<MainProcNewBean> list) {
        addProductView.hideLoadingDialog();
        addProductView.onNext(requestType, list);
    }

    @Override
    public void onError(int requestType, Response<String> response) {
        addProductView.hideLoadingDialog();
        addProductView.onError(requestType, response);
    }

    @Override
    public void onComplete(int requestType) {
        addProductView.hideLoadingDialog();
        addProductView.onComplete(requestType);
    }
}
