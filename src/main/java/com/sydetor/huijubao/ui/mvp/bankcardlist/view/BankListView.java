/*
 * View callbacks that take a list of payment bank beans or an unbind confirmation result, each
 * tagged with an int flag.
 */
package com.sydetor.huijubao.ui.mvp.bankcardlist.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.PaymentBankBean;

import java.util.List;

public interface BankListView extends BaseCommonView {
    void nextConfirmUnbind(int flag, String info);

    void setBankListData(int flag, List<PaymentBankBean> bankBeans);

}
