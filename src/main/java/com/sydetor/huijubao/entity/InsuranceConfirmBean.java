/*
 * Collects the fields of one cargo insurance order: product choice, the holder's and insured's
 * certificate details, route codes, sums and rates. All are Strings, set and read one by one with
 * no validation, so each getter returns exactly what its setter stored and an unset field reads as
 * null. toString joins every field, in declaration order, into a single line.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java computes one from the class's members.
 * Adding, removing or retyping a field changes that value and makes earlier serialized copies fail
 * to load.
 */
public class InsuranceConfirmBean implements Serializable{

    //订单生成后返回
    private String orderId;
    //选择的产品码
    private String productId;
    //产品类型
    private String productType;
    //保险产品代码
    private String productCode;
    //投保单位名称
    private String policyHolder;
    //被保险人
    private String byPolicyHolder;
    //货运类型
    private String goodsType;
    //包装方式
    private String packageType;
    //运输工具
    private String transportType;
    //装载方式
    private String loadType;
    //货物名称
    private String goodsName;
    //装运货物件数
    private String goodsCount;
    //运输起点
    private String transportFrom;
    //运输终点
    private String transportTo;
    //预计发运日期
    private String transportDate;
    //车辆牌号
    private String transportCarno;
    //保险金额
    private String policyAmount;
    //运单号
    private String transportNum;
    //发单来源
    private String orderFrom;
    //转运情况
    private String transit;
    //转运或中转的地名
    private String transitCode;
    //税号
    private String taxpayerRegNum;
    //投保人类型
    private String holderType;
    //运输终止地点区县编码
    private String transportToCode;
    //运输起始地点区县编码
    private String transportFromCode;
    //投保人证件类型
    private String holderCertType;
    //投保人证件号码
    private String holderCertNo;
    //被保险人证件类型
    private String insureCertType;
    //被保险人证件号码
    private String insureCertNo;
    //挂车车牌号
    private String trailerNo;
    //已支付的费用
    private String policyPay;

    //版本
    private String version;
    //保单费率
    private String policyRate;
    //最低保费
    private String minPolicyPay;


    /**
     * Nothing in this class sets orderId on its own, so getOrderId returns null until a caller
     * stores a value.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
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

    /**
     * policyHolder and byPolicyHolder are independent values. Setting one never copies into the
     * other, even when holder and insured are the same party.
     */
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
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

    public String getTransportCarno() {
        return transportCarno;
    }

    public void setTransportCarno(String transportCarno) {
        this.transportCarno = transportCarno;
    }

    /**
     * policyAmount, policyPay, policyRate and minPolicyPay are all text, so comparing them as
     * strings orders them by characters: "100" sorts before "99". Parse them to numbers before
     * comparing them or computing a fee.
     */
    public String getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    /**
     * transitCode goes with transit, but neither setter reads or clears the other. Clearing
     * transit leaves any earlier transitCode in place.
     */
    public String getTransitCode() {
        return transitCode;
    }

    public void setTransitCode(String transitCode) {
        this.transitCode = transitCode;
    }

    public String getTaxpayerRegNum() {
        return taxpayerRegNum;
    }

    public void setTaxpayerRegNum(String taxpayerRegNum) {
        this.taxpayerRegNum = taxpayerRegNum;
    }

    public String getHolderType() {
        return holderType;
    }

    public void setHolderType(String holderType) {
        this.holderType = holderType;
    }

    /**
     * transportToCode and transportFromCode are stored apart from the free-text transportTo and
     * transportFrom, and nothing keeps the code and the place text matching.
     */
    public String getTransportToCode() {
        return transportToCode;
    }

    public void setTransportToCode(String transportToCode) {
        this.transportToCode = transportToCode;
    }

    public String getTransportFromCode() {
        return transportFromCode;
    }

    public void setTransportFromCode(String transportFromCode) {
        this.transportFromCode = transportFromCode;
    }

    /**
     * Certificate type and number come in pairs for the holder and for the insured. Each of the
     * four setters writes only its own field, so a caller that changes a type must also set the
     * matching number.
     */
    public String getHolderCertType() {
        return holderCertType;
    }

    public void setHolderCertType(String holderCertType) {
        this.holderCertType = holderCertType;
    }

    public String getHolderCertNo() {
        return holderCertNo;
    }

    public void setHolderCertNo(String holderCertNo) {
        this.holderCertNo = holderCertNo;
    }

    public String getInsureCertType() {
        return insureCertType;
    }

    public void setInsureCertType(String insureCertType) {
        this.insureCertType = insureCertType;
    }

    public String getInsureCertNo() {
        return insureCertNo;
    }

    public void setInsureCertNo(String insureCertNo) {
        this.insureCertNo = insureCertNo;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    /**
     * version is plain text and has no effect on any other member.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    /**
     * Builds the text by plain concatenation, so a null field prints as the letters null inside
     * quotes. For example, an instance with only orderId "A1" set prints
     * InsuranceConfirmBean{orderId='A1', productId='null', ...}, which looks the same as a field
     * holding the string "null".
     */
    @Override
    public String toString() {
        // Fields appear in declaration order, and a new field shows up only if it is added to this
        // chain by hand. Values are wrapped in single quotes without escaping. The output includes
        // holderCertNo, insureCertNo and taxpayerRegNum in full, so those values go wherever this
        // string goes.
        return "InsuranceConfirmBean{" +
                "orderId='" + orderId + '\'' +
                ", productId='" + productId + '\'' +
                ", productType='" + productType + '\'' +
                ", productCode='" + productCode + '\'' +
                ", policyHolder='" + policyHolder + '\'' +
                ", byPolicyHolder='" + byPolicyHolder + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", packageType='" + packageType + '\'' +
                ", transportType='" + transportType + '\'' +
                ", loadType='" + loadType + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", policyAmount='" + policyAmount + '\'' +
                ", transportNum='" + transportNum + '\'' +
                ", orderFrom='" + orderFrom + '\'' +
                ", transit='" + transit + '\'' +
                ", transitCode='" + transitCode + '\'' +
                ", taxpayerRegNum='" + taxpayerRegNum + '\'' +
                ", holderType='" + holderType + '\'' +
                ", transportToCode='" + transportToCode + '\'' +
                ", transportFromCode='" + transportFromCode + '\'' +
                ", holderCertType='" + holderCertType + '\'' +
                ", holderCertNo='" + holderCertNo + '\'' +
                ", insureCertType='" + insureCertType + '\'' +
                ", insureCertNo='" + insureCertNo + '\'' +
                ", trailerNo='" + trailerNo + '\'' +
                ", policyPay='" + policyPay + '\'' +
                ", version='" + version + '\'' +
                ", policyRate='" + policyRate + '\'' +
                ", minPolicyPay='" + minPolicyPay + '\'' +
                '}';
    }
}
