/*
 * One person added during a staff change: a job-category id, a name and an ID number. Unlike
 * ReplacePeopleUpdateBean, it carries no peopleId.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：人员更换提交时新增的人员
 */
public class ReplacePeopleAddBean implements Serializable {

    /**
     * An int that defaults to 0 when not set.
     */
    private int limitId;//职业类别id
    private String name;//姓名
    private String idCard;//身份证号

    public int getLimitId() {
        return limitId;
    }

    public void setLimitId(int limitId) {
        this.limitId = limitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
