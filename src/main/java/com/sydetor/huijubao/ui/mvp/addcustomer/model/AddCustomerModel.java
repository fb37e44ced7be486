/*
 * Declares four customer operations: loading the product list, adding products to a customer,
 * modifying customer info with a product list, and adding a customer.
 */
package com.sydetor.huijubao.ui.mvp.addcustomer.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

import java.util.List;

public interface AddCustomerModel extends BaseCommonModel {
    void getProductList(int what, OnMainHomeListListener listener);
    void addCustomerProduct(int what, String toUserId, List<MainProcNewBean> mProcNewBeen, OnSimpleDataListener mSimpleListener);
    void modifyCustomerInfo(int what,  List<MainProcNewBean> mProcNewBeen, OnSimpleDataListener listener);
    /**
     * In the implementation, mainId is sent as the "userType" form field.
     */
    void addCustomerInfo(int what, String mainId , String userName, String mobile, String companyName, OnSimpleDataListener mSimpleListener);
}
