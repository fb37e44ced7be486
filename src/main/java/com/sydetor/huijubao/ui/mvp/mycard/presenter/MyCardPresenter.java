/*
 * Presenter contract that adds one data request, keyed by a request code.
 */
package com.sydetor.huijubao.ui.mvp.mycard.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MyCardPresenter extends BaseCommonPresenter {

    void getData(int what, boolean isShowLoading);
}
