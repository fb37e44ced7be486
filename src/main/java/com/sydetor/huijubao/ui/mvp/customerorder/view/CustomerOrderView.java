/*
 * Order-list view callback receiving a parsed CustomerOrderListBean with the request code that
 * produced it.
 */
package com.sydetor.huijubao.ui.mvp.customerorder.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CustomerOrderListBean;

public interface CustomerOrderView extends BaseCommonView {
    void onNext(int what, CustomerOrderListBean customerOrderListBean);
}
