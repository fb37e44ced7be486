/*
 * Contract for loading banners by session and business type, with results reported to an
 * OnBannerListListener.
 */
package com.sydetor.huijubao.ui.mvp.banner.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBannerListListener;

public interface BannerModel extends BaseCommonModel {
    void getBanner(int what, String sessionId, String businessType, OnBannerListListener listener);
}
