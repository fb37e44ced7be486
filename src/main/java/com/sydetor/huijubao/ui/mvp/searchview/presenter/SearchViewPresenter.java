/*
 * Presenter contract for the search view, adding nothing to BaseCommonPresenter.
 */
package com.sydetor.huijubao.ui.mvp.searchview.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface SearchViewPresenter extends BaseCommonPresenter {

}
