/*
 * Presenter contract for cancelling an order, with an optional loading dialog.
 */
package com.sydetor.huijubao.ui.mvp.mypolicy.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MyPolicyPresenter extends BaseCommonPresenter {
    void cancleOrder(int what, String orderId, boolean isShowLoadingDialog);
}
