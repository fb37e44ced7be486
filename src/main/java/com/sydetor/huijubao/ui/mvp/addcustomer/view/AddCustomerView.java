/*
 * Callbacks the customer-adding presenter forwards to. A product list or a result string comes
 * back, tagged with the request type that produced it.
 */
package com.sydetor.huijubao.ui.mvp.addcustomer.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public interface AddCustomerView extends BaseCommonView {
    /**
     * 返回产品信息
     *
     * @param list
     */
    void onNext(int requestType, List<MainProcNewBean> list);

    void onNext(int requestType, String result);
}
