/*
 * Callback contract for a view that receives a request id together with one CustomerInfoListBean
 * result.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CustomerInfoListBean;

public interface AccountManagerView extends BaseCommonView {
    void onNext(int what, CustomerInfoListBean mCustomerInfoListBean);
}
