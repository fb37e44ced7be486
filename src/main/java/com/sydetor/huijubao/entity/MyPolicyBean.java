/*
 * One policy (order) row, carrying identity, product, parties, transport route and date, pricing,
 * status, declaration data and the attached file. Only id and productId are ints. Every other
 * value, including amounts, rates and dates, is a string, so numeric use needs parsing and missing
 * values stay null. The status code and its display name are separate fields, so changing one does
 * not update the other. isOp and opAmount together describe whether the policy accepts
 * declarations and how much remains.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：我的保单
 */
public class MyPolicyBean implements Serializable {

    /**
     * An int, so an absent id reads as 0 and cannot be told apart from a real 0.
     */
    private int id;//保单（订单）id
    /**
     * orderNo and policyNo are separate fields with separate setters; setting one leaves the other
     * unchanged.
     */
    private String orderNo;//订单号
    private String policyNo;//保单号
    private int productId;//产品id
    private String productType;//产品类型
    private String productCode;//产品code
    private String productName;//产品名称
    private String policyHolder;//投保人
    private String byPolicyHolder;//被保人
    private String transportFrom;//起运地
    private String transportTo;//目的地
    /**
     * A string date with no format fixed in this class.
     */
    private String transportDate;//起运时间
    /**
     * amount, policyRate and minPolicyPay are strings; for example "12.5" must go through
     * Double.parseDouble before use, and that call throws NumberFormatException on an empty string
     * and NullPointerException on null.
     */
    private String amount;//保费
    private String policyRate;//费率
    private String minPolicyPay;//最低保费
    /**
     * Set independently of statusStr; setStatus does not change the display name.
     */
    private String status;//状态代码
    private String statusStr;//状态名称
    /**
     * A text flag where only "1" is documented as yes, so compare it as a string.
     */
    private String isOp;//是否预约保单（可申报）：1-是
    /**
     * Also text, and not derived from amount here; each value arrives through its own setter.
     */
    private String opAmount;//剩余可申报金额
    /**
     * policyDateBegin and createdAt are both strings; compare or sort them only after parsing.
     */
    private String policyDateBegin;//保险生效日
    private String createdAt;//创建时间
    /**
     * fileUrl and fileUrlName have separate setters, so either can be null while the other is set.
     */
    private String fileUrl;//保单文件地址
    private String fileUrlName;//保单文件名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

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

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public String getByPolicyHolder() {
        return byPolicyHolder;
    }

    public void setByPolicyHolder(String byPolicyHolder) {
        this.byPolicyHolder = byPolicyHolder;
    }

    public String getTransportFrom() {
        return transportFrom;
    }

    public void setTransportFrom(String transportFrom) {
        this.transportFrom = transportFrom;
    }

    public String getTransportTo() {
        return transportTo;
    }

    public void setTransportTo(String transportTo) {
        this.transportTo = transportTo;
    }

    public String getTransportDate() {
        return transportDate;
    }

    public void setTransportDate(String transportDate) {
        this.transportDate = transportDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPolicyRate() {
        return policyRate;
    }

    public void setPolicyRate(String policyRate) {
        this.policyRate = policyRate;
    }

    public String getMinPolicyPay() {
        return minPolicyPay;
    }

    public void setMinPolicyPay(String minPolicyPay) {
        this.minPolicyPay = minPolicyPay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getIsOp() {
        return isOp;
    }

    public void setIsOp(String isOp) {
        this.isOp = isOp;
    }

    public String getOpAmount() {
        return opAmount;
    }

    public void setOpAmount(String opAmount) {
        this.opAmount = opAmount;
    }

    public String getPolicyDateBegin() {
        return policyDateBegin;
    }

    public void setPolicyDateBegin(String policyDateBegin) {
        this.policyDateBegin = policyDateBegin;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrlName() {
        return fileUrlName;
    }

    public void setFileUrlName(String fileUrlName) {
        this.fileUrlName = fileUrlName;
    }
}
