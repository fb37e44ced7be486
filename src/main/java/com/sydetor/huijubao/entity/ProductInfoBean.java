/*
 * Holds only a product id for the plan-design screen, kept as a string, unlike the int productId
 * in other beans.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：设计方案页面可选的产品
 */
public class ProductInfoBean implements Serializable {

    private String procId;//产品id

    public String getProcId() {
        return procId;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }
}
