/*
 * Declares the three network calls behind a customer's product setup: listing the user's products,
 * changing a product's minimum fee and rate, and removing a product. Each call's results go to the
 * listener passed with it.
 */
package com.sydetor.huijubao.ui.mvp.customerinfoconfig.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface CustomerInfoConfigModel extends BaseCommonModel{
    void getUserProductList(int what, int userId, OnMainHomeListListener onMainHomeListListener);
    void updateRate(int what, int userId, int productId, String productType,double minInsuranceFee, double insuranceRate, OnSimpleDataListener listener);
    void removeProduct(int what, int userId, int productId, String productType,OnSimpleDataListener listener);
}
