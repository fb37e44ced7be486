/*
 * Contract for fetching one declaration's detail by id, reporting results through the given
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.declaredetail.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnDeclareDetailListener;

public interface DeclareDetailModel extends BaseCommonModel {
    void getDeclareDetail(int requestCode, String declareId, OnDeclareDetailListener onDeclareDetailListener);
}
