/*
 * Model contract for the insurance purchase screen: it fetches province, city and district options
 * and posts changes to insurance details, and reports the results through the listener passed to
 * each call.
 */
package com.sydetor.huijubao.ui.mvp.insurebuy.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnInsureBuyCityListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

import java.util.Map;

public interface InsureBuyModel extends BaseCommonModel {
    //获取省市区
    void getProvinceCity(int requestWhat, int productId, String productType, String parentCode, OnInsureBuyCityListener cityListener);
    //修改险种信息
    void modifyinsuranceinfo(int requestWhat, Map<String, String> paramsMap, String orderId, OnSimpleDataListener simpleListener);
}
