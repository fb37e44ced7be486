/*
 * Model contract for the purchase confirmation step, adding nothing to BaseCommonModel.
 */
package com.sydetor.huijubao.ui.mvp.insurebuyconfirm.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface InsureBuyConfirmModel extends BaseCommonModel {
}
