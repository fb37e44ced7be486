/*
 * Presenter contract for loading the home product list by category or product type, optionally
 * showing a loading dialog first.
 */
package com.sydetor.huijubao.ui.mvp.mainhomelist.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/*
 * 首页列表contract的P层
 * */
public interface MainHomeListPresenter extends BaseCommonPresenter{


    void onMainHomeListByCategory(int what, String category, boolean isShowLoadingDialog);

    void onMainHomeListByProductType(int what, String productType, boolean isShowLoadingDialog);
}
