/*
 * Receives insurance purchase results: a city list for the region lookup, or an info string after
 * insurance details are modified.
 */
package com.sydetor.huijubao.ui.mvp.insurebuy.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CitySelectBean;

import java.util.List;

public interface InsureBuyView extends BaseCommonView {
    //获取省市区
    void onNext(int what, List<CitySelectBean> list);
    //修改险种信息
    void onNext(int what, String info);
}
