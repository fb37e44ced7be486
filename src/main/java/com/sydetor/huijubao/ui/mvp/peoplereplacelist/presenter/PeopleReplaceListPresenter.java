/*
 * Presenter contract for loading one page of replacement people, optionally behind a loading view.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplacelist.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface PeopleReplaceListPresenter extends BaseCommonPresenter {

    //加群替换人数
    void getReplacePeopleList(int request, int orderId, int type, int page, int size, boolean isShowDialog);
}
