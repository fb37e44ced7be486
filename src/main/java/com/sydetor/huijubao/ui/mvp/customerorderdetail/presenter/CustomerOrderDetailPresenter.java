/*
 * Detail presenter contract; isShow chooses whether a loading dialog appears before fetching.
 */
package com.sydetor.huijubao.ui.mvp.customerorderdetail.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface CustomerOrderDetailPresenter extends BaseCommonPresenter{

    void getDetailData(int what, String orderId,boolean isShow);
}
