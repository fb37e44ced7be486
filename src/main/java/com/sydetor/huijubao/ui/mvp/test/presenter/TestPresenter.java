/*
 * Presenter contract for the test screen, adding nothing to BaseCommonPresenter.
 */
package com.sydetor.huijubao.ui.mvp.test.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface TestPresenter extends BaseCommonPresenter {

}
