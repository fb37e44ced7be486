/*
 * A province or city choice for insurance, pairing a region code with its display name.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：投保省、市
 */
public class CitySelectBean implements Serializable {

    private String code;//地区代码
    private String name;//地区名称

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
}
