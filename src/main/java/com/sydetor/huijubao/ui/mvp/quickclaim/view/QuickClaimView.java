/*
 * View contract for quick claims, adding an onNext callback keyed by request code.
 */
package com.sydetor.huijubao.ui.mvp.quickclaim.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface QuickClaimView extends BaseCommonView {

    void onNext(int requestCode);
}
