/*
 * Main page view callback that receives only a request code, with no data.
 */
package com.sydetor.huijubao.ui.mvp.main.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface MainView extends BaseCommonView {
    void onNext(int what);
}
