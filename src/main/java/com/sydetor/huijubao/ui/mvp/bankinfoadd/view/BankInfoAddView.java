/*
 * View callback that receives the bank account bean from a successful add request, tagged with its
 * flag.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoadd.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.BankInfoBean;

public interface BankInfoAddView extends BaseCommonView {

    void onNext(int flag, BankInfoBean bankInfoBean);
}
