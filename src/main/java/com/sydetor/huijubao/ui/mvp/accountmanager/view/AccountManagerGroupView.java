/*
 * Callback contract for a view that receives a request id together with a list of
 * ManagerOrderByBean results.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.ManagerOrderByBean;

import java.util.List;

public interface AccountManagerGroupView extends BaseCommonView {
    void onNext(int what, List<ManagerOrderByBean> tempWayBillTrendDataBeen);
}
