/*
 * View contract that receives the card lookup result as a BinBankBean with its request id.
 */
package com.sydetor.huijubao.ui.mvp.addbank.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.BinBankBean;

public interface AddBankView extends BaseCommonView {
    void verificationBank(int what, BinBankBean mBinBankBean);
}
