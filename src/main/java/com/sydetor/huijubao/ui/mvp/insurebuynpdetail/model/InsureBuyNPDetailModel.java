/*
 * Model contract for the NP order detail screen, with one request per data set. It covers the
 * declaration list and the replacement list by page, the replacement count by order and sell
 * source, and the order detail. Each request takes its own listener type for results.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynpdetail.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.huijubao.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.huijubao.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;

public interface InsureBuyNPDetailModel extends BaseCommonModel {

    void getDeclareList(int requestId, String orderId, int pageIndex, int pageSize, OnInsureBuyNPDetailListener listener);

    void getReplaceCount(int requestId, String orderId, String sellFrom, OnNPDetailReplaceListener listener);

    void getReplaceList(int requestId, String orderId, int pageIndex, int pageSize, OnPeopleReplaceListListener listener);

    void getNPDetail(int requestId, String orderId, OnCustomerOrderDetailListener listener);

}
