/*
 * Presenter for the customer-adding screen. Each public request optionally shows the view's
 * loading dialog, then hands the call to an AddCustomerModelImpl with this object as the listener.
 * The model's callbacks come back through onNext, onError and onComplete. Each callback hides the
 * dialog and relays the same request type and payload to the view. stopRequestQueue drops the view
 * and stops and drops the model. Call it last, because every other method dereferences both
 * fields.
 */
package com.sydetor.huijubao.ui.mvp.addcustomer.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.addcustomer.model.AddCustomerModel;
import com.sydetor.huijubao.ui.mvp.addcustomer.model.impl.AddCustomerModelImpl;
import com.sydetor.huijubao.ui.mvp.addcustomer.presenter.AddCustomerPresenter;
import com.sydetor.huijubao.ui.mvp.addcustomer.view.AddCustomerView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class AddCustomerPresenterImplImpl extends BaseCommonPresenterImpl<AddCustomerView> implements AddCustomerPresenter, OnSimpleDataListener, OnMainHomeListListener {

    /**
     * Only the one-argument constructor sets this field. It becomes null after stopRequestQueue.
     */
    private AddCustomerView addCustomerView;
    /**
     * Built by the one-argument constructor. The no-argument constructor leaves it null, so
     * request methods cannot be used on such an instance.
     */
    private AddCustomerModel model;


    public AddCustomerPresenterImplImpl() {
    }

    public AddCustomerPresenterImplImpl(AddCustomerView addCustomerView) {
        this.addCustomerView = addCustomerView;
        this.model = new AddCustomerModelImpl();
    }

    /**
     * 获取可导入的产品信息
     *
     * @param requestType
     */
    @Override
    public void getProductList(int requestType, boolean showDialog) {
        if (showDialog) {
            addCustomerView.showLoadingDialog();
        }
        // Passes this presenter as the callback target, so results arrive at the onNext overloads
        // below.
        model.getProductList(requestType, this);
    }


    /**
     * 客户导入产品
     *
     * @param requestType
     */
    @Override
    public void addCustomerProduct(int requestType, String toUserId, List<MainProcNewBean> procList,
                                   boolean showDialog) {
        if (showDialog) {
            addCustomerView.showLoadingDialog();
        }
        // The list is handed to the model as received. This presenter does no formatting or
        // validation.
        model.addCustomerProduct(requestType, toUserId, procList, this);
    }


    /**
     * 客户修改产品
     *
     * @param requestType
     */
    @Override
    public void modifyCustomerInfo(int requestType, List<MainProcNewBean> procList,
                                   boolean showDialog) {
        if (showDialog) {
            addCustomerView.showLoadingDialog();
        }
        model.modifyCustomerInfo(requestType, procList, this);
    }
    /**
     * 添加客户信息
     *
     * @param requestType
     */
    @Override
    public void addCustomerInfo(int requestType, String name,String phone,String type,String remark,
                                   boolean showDialog) {
        if (showDialog) {
            addCustomerView.showLoadingDialog();
        }
        // The third string, named type here, goes in the slot the interface calls address. The
        // model receives the values in this order.
        model.addCustomerInfo(requestType, name, phone, type, remark, this);
    }
    /**
     * 释放资源
     */
    @Override
    public void stopRequestQueue() {
        // Clears the view before stopping the model. A model callback arriving after this point
        // would hit a null view.
        this.addCustomerView = null;
        // The guard makes a second call harmless, because model is already null then.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int requestType, List<MainProcNewBean> list) {
        // Hides the dialog even when showDialog was false when the request started. That is
        // acceptable because the view is told to hide something that was never shown.
        addCustomerView.hideLoadingDialog();
        addCustomerView.onNext(requestType, list);
    }

    @Override
    public void onNext(int requestType, String result) {
        addCustomerView.hideLoadingDialog();
        addCustomerView.onNext(requestType, result);
    }

    @Override
    public void onError(int requestType, Response<String> response) {
        // Failures also hide the dialog, so the view is never left showing a loading state after
        // an error reported here.
        addCustomerView.hideLoadingDialog();
        addCustomerView.onError(requestType, response);
    }

    @Override
    public void onComplete(int requestType) {
        addCustomerView.hideLoadingDialog();
        addCustomerView.onComplete(requestType);
    }

}
