/*
 * Model contract for quick claims, adding nothing beyond the shared base model.
 */
package com.sydetor.huijubao.ui.mvp.quickclaim.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface QuickClaimModel extends BaseCommonModel {
}
