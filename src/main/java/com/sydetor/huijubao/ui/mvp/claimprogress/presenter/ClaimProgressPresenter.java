/*
 * Declares the single request a claim progress screen asks for, optionally showing loading.
 */
package com.sydetor.huijubao.ui.mvp.claimprogress.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface ClaimProgressPresenter extends BaseCommonPresenter {
    void getClaimProgress(int what, String plateNo, boolean isShowLoading);
}
