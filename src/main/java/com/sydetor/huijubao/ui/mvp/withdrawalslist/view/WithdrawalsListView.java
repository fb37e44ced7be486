/*
 * View contract for the withdrawal list, adding a callback that receives one parsed page of
 * records.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalslist.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.WithdrawalsRecordListBean;

public interface WithdrawalsListView extends BaseCommonView {

    void onNext(int what, WithdrawalsRecordListBean withdrawalsRecordListBean);
}
