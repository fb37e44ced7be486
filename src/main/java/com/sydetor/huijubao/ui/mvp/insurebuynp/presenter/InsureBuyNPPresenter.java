package com.sydetor.huijubao.ui.mvp.insurebuynp.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * Presenter for the purchase screen; each call may show a loading dialog first.
 */
public interface InsureBuyNPPresenter extends BaseCommonPresenter {

    /**
     * With isShowLoading true, the dialog is hidden again by whichever result callback comes
     * first.
     */
    void submitInsure(int requestId, String userId, long productId, String productType, String policyHolder, String phone, boolean isShowLoading);

    /**
     * 联系人查询
     *
     * @param requestId
     * @param productId
     * @param productType
     * @param pageIndex
     * @param pageSize
     * @param isShowLoading
     */
    void getBelongPeople(int requestId, long productId, String productType, int pageIndex, int pageSize, boolean isShowLoading);

}
