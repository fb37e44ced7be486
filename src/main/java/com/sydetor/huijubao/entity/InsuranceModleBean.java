/*
 * Describes a product's application template as a three-level tree: this bean, its sections list,
 * and each section's fields list of InsuranceModleFieldsBean. Product details sit on this bean,
 * and pricing is held as doubles. Every setter stores its value as given, with no checks.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：产品投保模板（产品信息及各模块字段）
 */
public class InsuranceModleBean implements Serializable {

    /**
     * An int, so a missing id reads as 0; productCode is a separate text identifier with its own
     * setter.
     */
    private int productId;//产品id
    private String productType;//产品类型
    private String productCode;//产品code
    private String productName;//产品名称
    private String productDescription;//产品简介
    private String productUrl;//产品图片地址
    private String applyGroup;//适用人群
    /**
     * The field and its accessors keep this spelling, so any code reading the property by name
     * must use it as written.
     */
    private String decalration;//投保声明
    /**
     * Both rate and minInsuranceFee default to 0.0 when never set, which cannot be told apart from
     * a real zero.
     */
    private double rate;//费率
    private double minInsuranceFee;//最低保费
    /**
     * Null until set; the list is stored and returned by reference, so edits made through
     * getSections change this bean.
     */
    private List<InsuranceModleSectionsBean> sections;//模块

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getApplyGroup() {
        return applyGroup;
    }

    public void setApplyGroup(String applyGroup) {
        this.applyGroup = applyGroup;
    }

    public String getDecalration() {
        return decalration;
    }

    public void setDecalration(String decalration) {
        this.decalration = decalration;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMinInsuranceFee() {
        return minInsuranceFee;
    }

    public void setMinInsuranceFee(double minInsuranceFee) {
        this.minInsuranceFee = minInsuranceFee;
    }

    public List<InsuranceModleSectionsBean> getSections() {
        return sections;
    }

    public void setSections(List<InsuranceModleSectionsBean> sections) {
        this.sections = sections;
    }
}
