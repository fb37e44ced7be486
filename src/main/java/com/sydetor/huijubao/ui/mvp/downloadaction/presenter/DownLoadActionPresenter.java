/*
 * Presenter contract for the three downloads; each call can first show a loading dialog, then
 * starts the download under the given request code.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface DownLoadActionPresenter extends BaseCommonPresenter {


    void downLoadPolicy(int what, String fileName, long policyId, boolean showLoadingDialog);

    void downLoadNPPolicy(int what, String fileName, String policyUrl, boolean showLoadingDialog);

    void downLoadDeclare(int what, String fileName, long declareId, boolean showLoadingDialog);


}
