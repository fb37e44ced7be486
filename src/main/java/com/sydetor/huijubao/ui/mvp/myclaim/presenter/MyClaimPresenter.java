/*
 * Presenter contract for claims, with only the shared request-stopping call.
 */
package com.sydetor.huijubao.ui.mvp.myclaim.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MyClaimPresenter extends BaseCommonPresenter {

}
