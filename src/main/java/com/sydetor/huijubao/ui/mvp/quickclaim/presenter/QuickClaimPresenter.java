/*
 * Presenter contract for quick claims, adding nothing beyond the shared base presenter.
 */
package com.sydetor.huijubao.ui.mvp.quickclaim.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface QuickClaimPresenter extends BaseCommonPresenter {
}
