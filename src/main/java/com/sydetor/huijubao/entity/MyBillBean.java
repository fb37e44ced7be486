/*
 * One wallet bill entry: the payment number, type, amount, description and time, with no logic.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：账单（钱包收支记录）
 */
public class MyBillBean implements Serializable {

    private String payOrderNo;//支付单号
    /**
     * A string code, so "1" and "2" must be matched as text; per the note, whether an entry is a
     * top-up or a payment is read from this field.
     */
    private String billType;//账单类型：1-充值；2-支出
    /**
     * A double that defaults to 0.0 when missing.
     */
    private double billAmount;//金额
    private String billDesc;//账单描述
    /**
     * Kept as text with no format fixed here.
     */
    private String createTime;//时间

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillDesc() {
        return billDesc;
    }

    public void setBillDesc(String billDesc) {
        this.billDesc = billDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
