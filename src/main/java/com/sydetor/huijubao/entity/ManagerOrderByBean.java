/*
 * One sort choice for the customer list: code is the value used for sorting and name is its label,
 * both stored as given.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：客户列表排序方式
 */
public class ManagerOrderByBean implements Serializable {

    private String code;//排序代码
    private String name;//排序名称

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
