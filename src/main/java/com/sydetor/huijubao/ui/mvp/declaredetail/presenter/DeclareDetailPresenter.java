/*
 * Presenter contract: request a declaration's detail by id, optionally showing a loading dialog
 * first.
 */
package com.sydetor.huijubao.ui.mvp.declaredetail.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface DeclareDetailPresenter extends BaseCommonPresenter {
    void getDeclareDetail(int requestCode, String declareId, boolean isShowLoadingDialog);
}
