/*
 * One job category under an employer-insurance work type, with its id, full and short names and a
 * per-person amount. PeopleTypeListBean holds a list of these.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：雇主险工种下的职业类别（保额限额）
 */
public class PeopleTypeBean implements Serializable {

    /**
     * An int that reads 0 when missing.
     */
    private int id;//类别id
    private String fullname;//职业全称
    private String nickName;//职业简称
    /**
     * A double, so an unset value reads as 0.0.
     */
    private double policyAmount;//每人保费

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(double policyAmount) {
        this.policyAmount = policyAmount;
    }
}
