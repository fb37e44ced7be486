/*
 * Extends the common view with a callback taking only a request code.
 */
package com.sydetor.huijubao.ui.mvp.withdrawals.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface WithdrawalsView extends BaseCommonView {


    void onNext(int requestCode);


}
