/*
 * Carries the entered amount as a raw string; subscribers parse it themselves.
 */
package com.sydetor.huijubao.event;

/**
 * 投保页输入的保险金额变了，投保页据此重算保费。
 */
public class InsuranceBuyMoneyEvent {
    private String money;

    public InsuranceBuyMoneyEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
