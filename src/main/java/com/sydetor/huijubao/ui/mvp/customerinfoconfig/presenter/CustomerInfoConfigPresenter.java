/*
 * Declares what a customer product setup screen can ask for: its product list, a fee and rate
 * update, or a product removal, each with an optional loading dialog.
 */
package com.sydetor.huijubao.ui.mvp.customerinfoconfig.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface CustomerInfoConfigPresenter extends BaseCommonPresenter {
    void getUserProductList(int what, int userId, boolean isShowLoading);
    void updateRate(int what, int userId, int productId, String productType,double minInsuranceFee, double insuranceRate,boolean isShowLoading);
    void removeProduct(int what, int userId, int productId, String productType, boolean isShowLoading);
}
