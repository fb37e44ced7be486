/*
 * Contract for loading one page of update records for an order, reporting results through the
 * given listener.
 */
package com.sydetor.huijubao.ui.mvp.insureupdate.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnInsureUpdateListener;

public interface InsureUpdateModel extends BaseCommonModel {

    void getData(int what, int orderId, int pageIndex, int pageSize, OnInsureUpdateListener listener);

}
