/*
 * Adds nothing to the common model contract.
 */
package com.sydetor.huijubao.ui.mvp.withdrawals.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface WithdrawalsModel extends BaseCommonModel {


}
