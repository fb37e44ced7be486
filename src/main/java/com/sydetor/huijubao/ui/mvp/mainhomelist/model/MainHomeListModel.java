/*
 * Model contract fetching the home product list by category or by product type, reporting
 * asynchronously to the listener, tagged with what.
 */
package com.sydetor.huijubao.ui.mvp.mainhomelist.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;

/*
 * 首页列表contract的M层
 * */
public interface MainHomeListModel extends BaseCommonModel {



    void onMainHomeListByCategory(int what, String category, OnMainHomeListListener listener);

    void onMainHomeListByProductType(int what, String productType, OnMainHomeListListener listener);



}
