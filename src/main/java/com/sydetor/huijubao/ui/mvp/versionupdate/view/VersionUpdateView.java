/*
 * Extends the common view with a callback receiving fetched VersionUpdateBean data.
 */
package com.sydetor.huijubao.ui.mvp.versionupdate.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.VersionUpdateBean;

public interface VersionUpdateView extends BaseCommonView {


    void onNext(int requestCode, VersionUpdateBean versionUpdateBean);


}
