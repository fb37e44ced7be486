/*
 * View contract for the test screen, adding an onNext callback with a status code.
 */
package com.sydetor.huijubao.ui.mvp.test.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface TestView extends BaseCommonView {

    void onNext(int statusCode);
}
