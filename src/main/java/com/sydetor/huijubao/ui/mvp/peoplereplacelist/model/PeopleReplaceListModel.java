/*
 * Declares one paged call that fetches a replace-people list by product, page size, page number
 * and type, and reports the result to a listener.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplacelist.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;

public interface PeopleReplaceListModel extends BaseCommonModel {

    void getReplacePeopleList(int what, int productId, int pageSize, int pageNum,int type,OnPeopleReplaceListListener listener);
}
