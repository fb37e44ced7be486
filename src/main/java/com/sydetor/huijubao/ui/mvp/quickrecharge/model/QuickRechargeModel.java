/*
 * Model contract for quick recharge, adding nothing beyond the shared base model.
 */
package com.sydetor.huijubao.ui.mvp.quickrecharge.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface QuickRechargeModel extends BaseCommonModel {
}
