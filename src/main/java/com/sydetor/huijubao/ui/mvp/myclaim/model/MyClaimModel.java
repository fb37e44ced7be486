/*
 * Model contract for claims that adds nothing to the shared model contract.
 */
package com.sydetor.huijubao.ui.mvp.myclaim.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface MyClaimModel extends BaseCommonModel {

}
