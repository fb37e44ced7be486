/*
 * View callback for the insurance update list, receiving the parsed InsuranceUpdateListBean
 * together with its request code.
 */
package com.sydetor.huijubao.ui.mvp.insureupdate.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.InsuranceUpdateListBean;

public interface InsureUpdateView extends BaseCommonView {
    void onNext(int what, InsuranceUpdateListBean data);
}
