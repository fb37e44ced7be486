/*
 * Model contract for the home page; it adds nothing to the base model.
 */
package com.sydetor.huijubao.ui.mvp.mainhome.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface MainHomeModel extends BaseCommonModel {

}
