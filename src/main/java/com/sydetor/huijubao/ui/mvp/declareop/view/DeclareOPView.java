/*
 * View contract whose onNext hands over a request code and a string of data.
 */
package com.sydetor.huijubao.ui.mvp.declareop.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface DeclareOPView extends BaseCommonView {

    void onNext(int what, String data);
}
