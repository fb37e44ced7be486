/*
 * View contract for the password screen, adding one callback that receives the request code.
 */
package com.sydetor.huijubao.ui.mvp.modifypwd.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface ModifyPwdView extends BaseCommonView {
    void onNext(int what);
}
