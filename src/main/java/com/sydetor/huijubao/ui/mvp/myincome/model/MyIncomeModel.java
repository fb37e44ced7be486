/*
 * Model contract for income that adds nothing to the shared model contract.
 */
package com.sydetor.huijubao.ui.mvp.myincome.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface MyIncomeModel extends BaseCommonModel {
}
