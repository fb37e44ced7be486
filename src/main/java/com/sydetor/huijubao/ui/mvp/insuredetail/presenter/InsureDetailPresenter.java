package com.sydetor.huijubao.ui.mvp.insuredetail.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * The product id and order id are passed through to the model as they are.
 */
public interface InsureDetailPresenter extends BaseCommonPresenter {
    /**
     * 获取模板数据
     *
     * @param what
     * @param productId
     * @param orderId
     * @param isShowLoadingDialog
     */
    void getTempleteData(int what, int productId, String orderId, boolean isShowLoadingDialog);
}
