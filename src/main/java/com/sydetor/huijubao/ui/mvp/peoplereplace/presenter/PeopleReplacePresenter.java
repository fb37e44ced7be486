/*
 * Presenter contract for the people-replace screen: submit a JSON body or fetch the type list,
 * with a choice to show a loading dialog first.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplace.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface PeopleReplacePresenter extends BaseCommonPresenter {



    void submitPeopleData(int what, String jsonBody, boolean isLoadingDialog);


    void getPeopleTypeData(int what, int productId, String sellFrom,boolean isLoadingDialog);

}
