/*
 * Presenter contract for the product-adding screen: fetch a user's importable products or save a
 * chosen list. A flag decides whether a loading indicator appears.
 */
package com.sydetor.huijubao.ui.mvp.addproduct.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public interface AddProductPresenter extends BaseCommonPresenter {

    void getProductList(int requestType, String phoneNum, boolean isShowRing);

    void addProduct(int requestType, String phoneNum, List<MainProcNewBean> beanList, boolean isShowRing);
}
