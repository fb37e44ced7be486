/*
 * Presenter contract for loading a page of an order's update records, optionally with a waiting
 * indicator.
 */
package com.sydetor.huijubao.ui.mvp.insureupdate.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface InsureUpdatePresenter extends BaseCommonPresenter {
    void getData(int what, int orderId, int pageIndex, int pageSize, boolean isShowWaitDialog);

}
