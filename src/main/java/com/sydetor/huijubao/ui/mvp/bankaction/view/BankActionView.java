package com.sydetor.huijubao.ui.mvp.bankaction.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.PaymentBankBean;

import java.util.List;

/**
 * 首页-添加快捷支付View层接口
 */

public interface BankActionView extends BaseCommonView {

    /** 银行卡列表数据返回 */
    void setBankListData(int what, List<PaymentBankBean> datas);

}
