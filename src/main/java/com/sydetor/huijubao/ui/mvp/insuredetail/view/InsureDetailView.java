/*
 * Declares the callback a detail screen's view receives when an insurance template bean arrives.
 */
package com.sydetor.huijubao.ui.mvp.insuredetail.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.InsuranceModleBean;

public interface InsureDetailView extends BaseCommonView {
    void onNext(int what, InsuranceModleBean modle);

}
