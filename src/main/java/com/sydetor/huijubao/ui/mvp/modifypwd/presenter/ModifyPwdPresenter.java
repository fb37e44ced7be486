/*
 * Presenter contract for password changes that adds no methods to the base presenter.
 */
package com.sydetor.huijubao.ui.mvp.modifypwd.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface ModifyPwdPresenter extends BaseCommonPresenter {
}
