/*
 * Model contract for the product-adding screen. One call fetches the products a user can import,
 * and the other saves a chosen list. Each reports back through the listener it is given.
 */
package com.sydetor.huijubao.ui.mvp.addproduct.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

import java.util.List;

public interface AddProductModel extends BaseCommonModel {
    void getProductList(int requestType, String phoneNum, OnMainHomeListListener listener);

    void addProduct(int requestType, String phoneNum, List<MainProcNewBean> beanList, OnSimpleDataListener simpleDataLisrener);
}
