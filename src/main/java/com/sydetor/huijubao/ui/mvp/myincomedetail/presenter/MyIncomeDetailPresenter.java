/*
 * Entry points the income-detail View calls to request a plain or a filtered page, each with a
 * flag for showing the loading layout.
 */
package com.sydetor.huijubao.ui.mvp.myincomedetail.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * 收入明细Presenter层接口
 */
public interface MyIncomeDetailPresenter extends BaseCommonPresenter {

    /**
     * isShowLoadingDialog 为 true 时先显示加载布局。
     */
    void getData(int type, int page, int pageSize, boolean isShowLoadingDialog);

    /**
     * sortType is the only numeric filter here; every other criterion is passed as a string.
     */
    void getDataFilter(int type, int page, int pageSize, String phoneNo, String startTime, String endTime,
                       String province, String city, String area, String remark, String category, int sortType,
                       boolean isShowLoadingDialog);
}
