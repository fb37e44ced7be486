/*
 * One option for a filter dialog, with no logic of its own. The same type carries general options
 * (code and name) and insurer entries (id, full_name, shortName); fields not filled for an option
 * keep their defaults.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：筛选弹窗的选项（状态、来源、保险公司）
 */
public class DialogFilterInfoBean implements Serializable {

    /**
     * An int, so an option without an insurer reads as 0, not null.
     */
    private int id;//保险公司id
    private String code;//选项代码
    private String name;//选项名称
    /**
     * The underscore name carries into getFull_name and setFull_name, unlike the camel-case
     * shortName beside it.
     */
    private String full_name;//保险公司全称
    private String shortName;//保险公司简称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
