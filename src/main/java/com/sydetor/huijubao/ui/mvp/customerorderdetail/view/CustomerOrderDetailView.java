/*
 * View callback that hands a parsed customer order bean, with its request code, to the screen.
 */
package com.sydetor.huijubao.ui.mvp.customerorderdetail.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CustomerOrderBean;

public interface CustomerOrderDetailView extends BaseCommonView {

    void onNext(int requestCode, CustomerOrderBean dataBean);

}
