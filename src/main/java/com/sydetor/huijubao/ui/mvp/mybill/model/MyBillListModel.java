/*
 * Model contract for fetching one page of the bill list, with results delivered to the given
 * listener rather than returned.
 */
package com.sydetor.huijubao.ui.mvp.mybill.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBillListListener;

public interface MyBillListModel extends BaseCommonModel {
    void getData(int chatImgId, String color, int pageIndex, int pageSize, OnBillListListener listener);
}
