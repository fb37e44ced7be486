/*
 * Declares a version fetch that reports its outcome through the supplied OnVersionUpdateListener,
 * beside the common model methods.
 */
package com.sydetor.huijubao.ui.mvp.versionupdate.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnVersionUpdateListener;

public interface VersionUpdateModel extends BaseCommonModel {


    void getVersionData(int requestCode, OnVersionUpdateListener listener);


}
