/*
 * Presenter contract for the policy list, mirroring the model calls but taking a flag that decides
 * whether a loading view is shown.
 */
package com.sydetor.huijubao.ui.mvp.quickpolicy.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface QuickPolicyPresenter extends BaseCommonPresenter {

    //获取数据
    void getData(int requestCode, String loginName, String userKey, String flag, int pageIndex, int pageSize, boolean isShowLoading);

    //获取筛选后得数据
    void getDataFilter(int requestCode, String loginName, String userKey, String filterFlag, int pageIndex, int pageSize, String startDate, String endDate, String keyword, boolean isShowLoading);
}
