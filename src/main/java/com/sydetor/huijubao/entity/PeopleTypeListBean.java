/*
 * One work type with its job categories and a counter for added people. Fields are stored as
 * given.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：雇主险工种
 */
public class PeopleTypeListBean implements Serializable {

    private int id;//工种id
    private String name;//工种名称
    /**
     * Null until set; stored and returned by reference.
     */
    private List<PeopleTypeBean> groupInsuranceProductLimitList;//该工种下的职业类别
    /**
     * Starts at 0 and, according to its note, is set locally. setAddUserNum replaces the count
     * rather than adding to it.
     */
    private int addUserNum;//新增人数（本地使用）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PeopleTypeBean> getGroupInsuranceProductLimitList() {
        return groupInsuranceProductLimitList;
    }

    public void setGroupInsuranceProductLimitList(List<PeopleTypeBean> groupInsuranceProductLimitList) {
        this.groupInsuranceProductLimitList = groupInsuranceProductLimitList;
    }

    public int getAddUserNum() {
        return addUserNum;
    }

    public void setAddUserNum(int addUserNum) {
        this.addUserNum = addUserNum;
    }
}
