/*
 * Holds the payee account sent with a withdrawal: card number, bank, holder name, and identity
 * card number and photo. Each field is a plain getter/setter pair with no validation.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：提现提交时的收款账户
 */
public class WithdrawalsAccountBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;//账户id
    /**
     * The type is a string code, not a number, so it must be compared by string equality, for
     * example "1".equals(accountType) for a personal account.
     */
    private String accountType;//账户类型：1-个人；2-公司
    private String accountNo;//银行卡号
    private String accountBank;//开户银行
    private String accountName;//户名
    private String idCardImgUri;//身份证照片地址
    private String idNo;//身份证号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIdCardImgUri() {
        return idCardImgUri;
    }

    public void setIdCardImgUri(String idCardImgUri) {
        this.idCardImgUri = idCardImgUri;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
