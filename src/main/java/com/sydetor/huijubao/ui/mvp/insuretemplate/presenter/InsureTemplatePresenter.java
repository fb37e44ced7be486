/*
 * Presenter contract for loading an insurance template, optionally showing a waiting dialog during
 * the request.
 */
package com.sydetor.huijubao.ui.mvp.insuretemplate.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface InsureTemplatePresenter extends BaseCommonPresenter {
    void getTemplate(int what, String productType, String productId, boolean isShowWaitDialog);

}
