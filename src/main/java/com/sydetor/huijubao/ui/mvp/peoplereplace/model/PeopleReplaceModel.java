/*
 * Declares the model calls for submitting people data as a JSON body and for fetching a type list
 * by productId and sellFrom; each call reports back to a listener.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplace.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface PeopleReplaceModel extends BaseCommonModel {

    //提交代招人员
     void submitPeopleData(int what, String jsonBody, OnSimpleDataListener listener);

    //获取工种列表接口
    void getPeopleTypeData(int what, int productId, String sellFrom,OnPeopleReplaceListener listener);

}
