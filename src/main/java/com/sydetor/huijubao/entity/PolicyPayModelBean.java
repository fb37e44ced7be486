/*
 * Payment details for an order: the amount due, the wallet balance, and the pay modes on offer,
 * with each mode wrapped in PayModesBean.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：订单支付信息（应付金额、钱包余额、可用支付方式）
 */
public class PolicyPayModelBean implements Serializable {

    private double amount;//应付金额
    /**
     * Kept apart from amount; whether the balance covers the amount is not computed here.
     */
    private double walletRemaining;//钱包余额
    /**
     * Null until set; kept by reference.
     */
    private List<PayModesBean> payModes;//可用支付方式

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getWalletRemaining() {
        return walletRemaining;
    }

    public void setWalletRemaining(double walletRemaining) {
        this.walletRemaining = walletRemaining;
    }

    public List<PayModesBean> getPayModes() {
        return payModes;
    }

    public void setPayModes(List<PayModesBean> payModes) {
        this.payModes = payModes;
    }

    /**
     * 支付方式
     */
    public static class PayModesBean implements Serializable {
        private String payMode;//支付方式：PAY_APP、ALIPAY_APP、WXPAY_APP、ALIPAY_QUICK

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }
    }
}
