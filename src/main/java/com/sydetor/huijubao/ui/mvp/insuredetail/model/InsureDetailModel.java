/*
 * Declares the single template request; its result reaches the given listener together with the
 * caller's request code.
 */
package com.sydetor.huijubao.ui.mvp.insuredetail.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnInsureBuyTempleteListener;

public interface InsureDetailModel extends BaseCommonModel {
    void getTempleteData(int what, int productId, String orderId, OnInsureBuyTempleteListener listener);
}
