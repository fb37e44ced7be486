/*
 * Gathers what a withdrawal submission carries: the total amount, a verification code, the nested
 * account details and the profit ids as one String.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

public class WithdrawsSubmitBean implements Serializable {

    private double totalAmount;//总金额
    private String verifyCode;//验证码
    /**
     * Java serialization of this bean also writes this nested object, which then must be
     * Serializable too, or writeObject throws NotSerializableException.
     */
    private WithdrawalsAccountBean withdrawalsAccount;//账号信息
    /**
     * One String rather than a collection; this class neither splits nor validates it.
     */
    private String profitIds;//保单利润id

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public WithdrawalsAccountBean getWithdrawalsAccount() {
        return withdrawalsAccount;
    }

    public void setWithdrawalsAccount(WithdrawalsAccountBean withdrawalsAccount) {
        this.withdrawalsAccount = withdrawalsAccount;
    }

    public String getProfitIds() {
        return profitIds;
    }

    public void setProfitIds(String profitIds) {
        this.profitIds = profitIds;
    }

    @Override
    public String toString() {
        // Nests the account object's own toString in the output.
        return "WithdrawsSubmitBean{" +
                "totalAmount=" + totalAmount +
                ", verifyCode='" + verifyCode + '\'' +
                ", withdrawalsAccount=" + withdrawalsAccount +
                ", profitIds='" + profitIds + '\'' +
                '}';
    }
}
