/*
 * View contract for claims, with one callback that takes a request code.
 */
package com.sydetor.huijubao.ui.mvp.myclaim.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface MyClaimView extends BaseCommonView {

    void onNext(int what);
}
