/*
 * Declares a version fetch that can show a loading dialog first.
 */
package com.sydetor.huijubao.ui.mvp.versionupdate.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface VersionUpdatePresenter extends BaseCommonPresenter {


    void getVersionData(int requestCode, boolean showLoadingDialog);


}
