/*
 * Model contract for the main page; it adds nothing beyond the base model.
 */
package com.sydetor.huijubao.ui.mvp.main.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface MainModel extends BaseCommonModel {

}
