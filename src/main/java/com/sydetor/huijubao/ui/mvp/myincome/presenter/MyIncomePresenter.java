/*
 * Presenter contract for income, with only the shared request-stopping call.
 */
package com.sydetor.huijubao.ui.mvp.myincome.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MyIncomePresenter extends BaseCommonPresenter {

}
