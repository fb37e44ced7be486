/*
 * Model contract for the policy list: one unfiltered page fetch and one filtered page fetch, each
 * reporting results through the listener passed in.
 */
package com.sydetor.huijubao.ui.mvp.quickpolicy.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnQuickPolicyListener;

public interface QuickPolicyModel extends BaseCommonModel {

    //获取数据
    void getData(int requestCode, String loginName, String userKey, String flag, int pageIndex, int pageSize, OnQuickPolicyListener onQuickPolicyListener);

    //获取筛选后得数据
    void getDataFilter(int requestCode, String loginName, String userKey, String filterFlag, int pageIndex, int pageSize, String startDate, String endDate, String keyword, OnQuickPolicyListener onQuickPolicyListener);

}
