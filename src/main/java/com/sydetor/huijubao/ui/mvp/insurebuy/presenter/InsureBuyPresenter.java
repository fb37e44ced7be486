/*
 * Presenter contract for the insurance purchase screen: the same two requests as the model, with
 * an isShowPro flag in place of a listener.
 */
package com.sydetor.huijubao.ui.mvp.insurebuy.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

import java.util.Map;

public interface InsureBuyPresenter extends BaseCommonPresenter {
    void getProvinceCity(int requestWhat, int productId, String productType, String parentCode, boolean isShowPro);
    void modifyinsuranceinfo(int requestWhat, Map<String, String> paramsMap, String orderId, boolean isShowPro);
}
