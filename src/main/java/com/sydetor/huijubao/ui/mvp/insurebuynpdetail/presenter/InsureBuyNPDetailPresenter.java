/*
 * Declares the calls of the order detail presenter: each takes a request code, what, that is
 * handed back with the result, and a flag for showing a loading dialog first.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynpdetail.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface InsureBuyNPDetailPresenter extends BaseCommonPresenter {
    void getNPDetail(int what, String taskId, boolean isShowLoadingDialog);
    void getDeclareList(int what, String orderId, int currentPage, int oageSize, boolean isShowLoadingDialog);
    void getReplaceCount(int what, String orderId, String flag, boolean isShowLoadingDialog);
    void getReplaceList(int what, String orderId, int currentPage, int pageSize, boolean isShowLoadingDialog);
}
