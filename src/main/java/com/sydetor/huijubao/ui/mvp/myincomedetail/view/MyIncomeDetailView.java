/*
 * View contract for income-detail results, adding a typed onNext to the common view callbacks.
 */
package com.sydetor.huijubao.ui.mvp.myincomedetail.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MyIncomeDetailListBean;

public interface MyIncomeDetailView extends BaseCommonView {
    void onNext(int what, MyIncomeDetailListBean bean);
}
