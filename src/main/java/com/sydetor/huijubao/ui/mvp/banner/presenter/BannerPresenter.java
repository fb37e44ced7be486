/*
 * Presenter contract for requesting banners, with a flag that decides whether a loading dialog is
 * shown.
 */
package com.sydetor.huijubao.ui.mvp.banner.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface BannerPresenter extends BaseCommonPresenter {
    void getBanner(int what, String sessionId, String businessType, boolean login);
}
