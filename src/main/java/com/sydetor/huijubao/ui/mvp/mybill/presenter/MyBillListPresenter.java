/*
 * Presenter contract for loading a page of bills, where the last flag asks for the loading view
 * before the request starts.
 */
package com.sydetor.huijubao.ui.mvp.mybill.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface MyBillListPresenter extends BaseCommonPresenter {
    void getData(int chatImgId, String color, int pageIndex, int pageSize, boolean ifLoad);
}
