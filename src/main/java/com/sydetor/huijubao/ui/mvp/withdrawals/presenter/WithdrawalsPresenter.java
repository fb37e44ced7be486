/*
 * Adds nothing to the common presenter contract.
 */
package com.sydetor.huijubao.ui.mvp.withdrawals.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface WithdrawalsPresenter extends BaseCommonPresenter {


}
