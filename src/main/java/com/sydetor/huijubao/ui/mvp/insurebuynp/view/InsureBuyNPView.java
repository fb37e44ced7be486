/*
 * Screen callbacks for the NP purchase. The submission's string result arrives in onNext, and a
 * page of linked customers arrives in onNextBelong.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynp.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CustomerInfoListBean;

public interface InsureBuyNPView extends BaseCommonView {

    void onNext(int requestId,String orderId);

    void onNextBelong(int requestId,CustomerInfoListBean customerInfoList);

}
