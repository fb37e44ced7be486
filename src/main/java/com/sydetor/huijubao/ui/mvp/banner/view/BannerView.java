/*
 * View callback that receives the banner list parsed from the server reply, with its request tag.
 */
package com.sydetor.huijubao.ui.mvp.banner.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.BannerBean;

import java.util.List;

public interface BannerView extends BaseCommonView {
    void getImageName(int what, List<BannerBean> datas);
}
