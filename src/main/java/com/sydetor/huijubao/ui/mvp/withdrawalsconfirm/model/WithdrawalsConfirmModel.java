/*
 * Adds nothing to the common model contract.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface WithdrawalsConfirmModel extends BaseCommonModel {


}
