/*
 * Holds one policy earning that can be withdrawn: policy number, insured person, product type,
 * amount and payment time.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：可提现的保单收益
 */
public class WithdrawsDetailBean implements Serializable {

    private int id;//收益id
    private String policyNo;//保单号
    private String byPolicyHolder;//被保人
    private String productType;//产品类型
    /**
     * A double, like the other amounts, so fractions of a cent are not held exactly.
     */
    private double profitAmount;//收益金额
    /**
     * Milliseconds since the epoch, so new java.util.Date(payAt) gives the moment; the unset
     * default of 0 is the epoch itself, not a missing time.
     */
    private long payAt;//支付时间（毫秒时间戳）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getByPolicyHolder() {
        return byPolicyHolder;
    }

    public void setByPolicyHolder(String byPolicyHolder) {
        this.byPolicyHolder = byPolicyHolder;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public long getPayAt() {
        return payAt;
    }

    public void setPayAt(long payAt) {
        this.payAt = payAt;
    }
}
