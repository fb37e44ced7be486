/*
 * Presenter contract for the withdrawal list: request a page, optionally showing a loading view.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalslist.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface WithdrawalsListPresenter extends BaseCommonPresenter {

    void getData(int what, int pageStart, int pageSize, boolean showLoading);

}
