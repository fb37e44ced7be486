/*
 * Contract for loading a claim's progress entries by order id and reporting them to an
 * OnClaimProgressListener.
 */
package com.sydetor.huijubao.ui.mvp.claimprogress.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnClaimProgressListener;

public interface ClaimProgressModel extends BaseCommonModel {

    void getClaimProgress(int what, String orderId, OnClaimProgressListener listener);

}
