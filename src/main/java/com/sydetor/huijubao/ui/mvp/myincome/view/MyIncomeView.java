/*
 * View contract for income, with one callback that takes a request code.
 */
package com.sydetor.huijubao.ui.mvp.myincome.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface MyIncomeView extends BaseCommonView {

    void onNext(int what);

}
