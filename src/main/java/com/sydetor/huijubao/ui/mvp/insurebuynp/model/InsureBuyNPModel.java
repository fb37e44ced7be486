/*
 * Model contract for the NP purchase screen. One call submits the insurance purchase and reports
 * through a simple data listener. The other fetches a page of linked customers through an account
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynp.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface InsureBuyNPModel extends BaseCommonModel {

    void submitInsure(int requestId, String userId, long productId, String productType, String policyHolder, String phone, OnSimpleDataListener listener);

    void getBelongPeople(int requestId, long productId, String productType, int pageIndex, int pageSize, OnAccountManagerListener listener);

}
