/*
 * Holds one withdrawal record for display: its number, amount, status name, account type name,
 * holder, bank, card and application time. Status and account type arrive as ready-made names
 * rather than codes, and the time stays a string, so nothing here maps, parses or formats them.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：提现记录
 */
public class WithdrawalsRecordBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when the source leaves it out.
     */
    private int id;//提现id
    private String withdrawalsNo;//提现单号
    /**
     * A binary double cannot hold most decimal amounts exactly, so adding records can drift: 0.1 +
     * 0.2 gives 0.30000000000000004 if printed without rounding.
     */
    private double totalAmount;//提现金额
    private String statusName;//状态名称
    private String accountTypeName;//账户类型名称
    private String accountName;//户名
    private String accountBank;//开户银行
    private String accountNo;//银行卡号
    private String createTime;//申请时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWithdrawalsNo() {
        return withdrawalsNo;
    }

    public void setWithdrawalsNo(String withdrawalsNo) {
        this.withdrawalsNo = withdrawalsNo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
