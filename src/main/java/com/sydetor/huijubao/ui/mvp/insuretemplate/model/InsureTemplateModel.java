/*
 * Contract for fetching an insurance template by product type and id, reporting results through
 * the supplied listener.
 */
package com.sydetor.huijubao.ui.mvp.insuretemplate.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnInsureTemplateListener;

public interface InsureTemplateModel extends BaseCommonModel {

    void getTemplate(int what, String productType, String productId, OnInsureTemplateListener listener);

}
