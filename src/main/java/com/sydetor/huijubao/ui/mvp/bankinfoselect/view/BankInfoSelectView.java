/*
 * Callbacks a bank-info selection screen receives: a parsed list page or a plain string result,
 * each with its request tag.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoselect.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.BankInfoListBean;

public interface BankInfoSelectView extends BaseCommonView {
    void onNext(int what, BankInfoListBean bankInfoListBeans);
    void onNext(int what, String dataBean);
}
