/*
 * Presenter contract that fetches a policy download address, optionally showing a loading dialog
 * first.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface DownLoadPolicyPresenter extends BaseCommonPresenter {

    void getDownLoadPolicy(int what, long caseId, boolean showLoadingDialog);

}
