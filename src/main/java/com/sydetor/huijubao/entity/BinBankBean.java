/*
 * Result of looking up a card number's BIN: the issuing bank's code and name plus the card type.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：银行卡卡bin查询结果
 */
public class BinBankBean implements Serializable {

    private String bankCode;//银行代码
    private String bankName;//银行名称
    /**
     * A string code where "102" means credit card and anything else means debit, so compare it as
     * text.
     */
    private String cardType;//卡类型：102-信用卡；其它-储蓄卡

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
