/*
 * Bill list view contract, adding a callback that receives one parsed page of bills with its
 * request code.
 */
package com.sydetor.huijubao.ui.mvp.mybill.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MyBillListBean;

public interface MyBillListView extends BaseCommonView {
    void onNext(int what, MyBillListBean response);
}
