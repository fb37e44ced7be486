/*
 * View contract that receives a loaded ReplacePeopleListBean with its request code, on top of the
 * base view's callbacks.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplacelist.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;

public interface PeopleReplaceListView extends BaseCommonView {
    //加群替换人数接口
    void onNext(int request,ReplacePeopleListBean replacePeopleListBean);

}
