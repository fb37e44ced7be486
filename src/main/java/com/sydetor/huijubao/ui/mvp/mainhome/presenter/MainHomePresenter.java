/*
 * Presenter contract for the home page, with no methods beyond those of the base presenter.
 */
package com.sydetor.huijubao.ui.mvp.mainhome.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MainHomePresenter extends BaseCommonPresenter {

}
