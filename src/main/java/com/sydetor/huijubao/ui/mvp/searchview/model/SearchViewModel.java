/*
 * Model contract for the search view, adding nothing to BaseCommonModel.
 */
package com.sydetor.huijubao.ui.mvp.searchview.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface SearchViewModel extends BaseCommonModel {

}
