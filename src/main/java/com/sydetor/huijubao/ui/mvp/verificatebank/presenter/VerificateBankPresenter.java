package com.sydetor.huijubao.ui.mvp.verificatebank.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * 银行卡验证
 */
public interface VerificateBankPresenter extends BaseCommonPresenter {

        /**
         * 绑定快捷支付银行卡
         *
         * @param showDialog     是否显示dialog
         */
        void nextBindBank(String jsonObj, boolean showDialog);

        /**
         * 绑定快捷充值支付银行卡
         *
         * @param showDialog     是否显示dialog
         */
        void nextBindBank1(String jsonObj, boolean showDialog);


}
