/*
 * One income entry: the customer, the premium, the income, a description and a time. Both money
 * values are strings.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：收益明细
 */
public class MyIncomeDetailBean implements Serializable {

    private String userName;//客户名称
    /**
     * Text, so any arithmetic on policyPay or profitAmount needs parsing first.
     */
    private String policyPay;//保费
    private String profitAmount;//收益
    private String profitDesc;//收益描述
    /**
     * A boxed Long, so a missing time stays null, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long createDate;//时间（毫秒时间戳）

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
