/*
 * Declares what a customer-adding screen's presenter can do: load importable products, attach
 * products to a customer, change a customer's products and create a customer record. Each call
 * carries a request type and a loading flag.
 */
package com.sydetor.huijubao.ui.mvp.addcustomer.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public interface AddCustomerPresenter extends BaseCommonPresenter {
    void getProductList(int requestType, boolean flag);

    void addCustomerProduct(int requestType, String phoneNum, List<MainProcNewBean> list, boolean flag);

    void modifyCustomerInfo(int requestType, List<MainProcNewBean> list, boolean flag);

    void addCustomerInfo(int requestType, String name, String phoneNum, String address, String remark, boolean flag);
}
