/*
 * Callback contract that tells a confirmation screen which request id has finished.
 */
package com.sydetor.huijubao.ui.mvp.insurebuyconfirm.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface InsureBuyConfirmView extends BaseCommonView {
    void onNext(int requestId);
}
