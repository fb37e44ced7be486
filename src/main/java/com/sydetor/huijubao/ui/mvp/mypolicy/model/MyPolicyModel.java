/*
 * Model contract for cancelling an order, with results reported through a simple-data listener.
 */
package com.sydetor.huijubao.ui.mvp.mypolicy.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface MyPolicyModel extends BaseCommonModel {
    void cancleOrder(int what, String orderId, OnSimpleDataListener listener);
}
