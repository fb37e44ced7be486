/*
 * Holds one insurance product's settings, from ids and display text to rates and minimum fees.
 * Numbers are kept as primitive int and double, so an unset numeric field reads as 0 or 0.0 and
 * cannot be told apart from a real zero. toString lists every field on one line.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class's members,
 * and any change to them makes earlier serialized copies unreadable.
 */
public class MainProcNewBean implements Serializable {
    /**
     * id, userId and productId are primitive ints, so an instance built without calling their
     * setters reports 0 for each.
     */
    private int id;//id

    private String isValid;//信息是否有效
    private int userId;//用户id
    private int productId;//产品id
    private String productType;//产品类型
    private  double insuranceRate;//投保费率
    private  double minInsuranceFee;//最低投保费
    private  double marketRate;//市场费率
    private  String pictureUrl;//图片路径
    private String describe;//描述
    private String productName;//产品名称
    private String actionState;//激活状态
    /**
     * rateUpperLimit and rateLowerLimit are stored without any check against each other or against
     * insuranceRate. setInsuranceRate accepts a rate outside the range, such as 0.01 with limits
     * of 0.001 to 0.005, so range checks must happen where the rate is chosen.
     */
    private double rateUpperLimit;//费率上限
    private double rateLowerLimit;//费率下限
    /**
     * minPremium, minFee and minInsuranceFee are three separate values, and setting one leaves the
     * other two unchanged.
     */
    private double minPremium;//最低保费
    private double minFee;//最低费用
    private String productCode;//产品code
    private String logoUrl;//图片地址
    private String productCategory;//产品分类
    private String htmlUrl;//页面地址
    private  String tip;//提示语
    private  String orderBy;//排序
    private String isInterface;//是否接口

    private String role;//角色

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public double getInsuranceRate() {
        return insuranceRate;
    }

    public void setInsuranceRate(double insuranceRate) {
        this.insuranceRate = insuranceRate;
    }

    public double getMinInsuranceFee() {
        return minInsuranceFee;
    }

    public void setMinInsuranceFee(double minInsuranceFee) {
        this.minInsuranceFee = minInsuranceFee;
    }

    public double getMarketRate() {
        return marketRate;
    }

    public void setMarketRate(double marketRate) {
        this.marketRate = marketRate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    public double getRateUpperLimit() {
        return rateUpperLimit;
    }

    public void setRateUpperLimit(double rateUpperLimit) {
        this.rateUpperLimit = rateUpperLimit;
    }

    public double getRateLowerLimit() {
        return rateLowerLimit;
    }

    public void setRateLowerLimit(double rateLowerLimit) {
        this.rateLowerLimit = rateLowerLimit;
    }

    public double getMinPremium() {
        return minPremium;
    }

    public void setMinPremium(double minPremium) {
        this.minPremium = minPremium;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getMinFee() {
        return minFee;
    }

    public void setMinFee(double minFee) {
        this.minFee = minFee;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * orderBy is text, so sorting products by it compares characters: "10" comes before "9".
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * isInterface, isValid and actionState are Strings, not booleans, so their getters return the
     * raw flag text, or null if it was never set.
     */
    public String getIsInterface() {
        return isInterface;
    }

    public void setIsInterface(String isInterface) {
        this.isInterface = isInterface;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Doubles are printed through Double.toString, so a small rate switches to scientific
     * notation: an insuranceRate of 0.0005 appears as 5.0E-4, while 0.002 prints as 0.002.
     */
    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, but productCategory, tip and orderBy
        // are printed bare. An empty value for those leaves nothing between the equals sign and
        // the next comma.
        return "MainProcNewBean{" +
                "id=" + id +
                ", isValid='" + isValid + '\'' +
                ", userId=" + userId +
                ", productId=" + productId +
                ", productType='" + productType + '\'' +
                ", insuranceRate=" + insuranceRate +
                ", minInsuranceFee=" + minInsuranceFee +
                ", marketRate=" + marketRate +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", describe='" + describe + '\'' +
                ", productName='" + productName + '\'' +
                ", actionState='" + actionState + '\'' +
                ", rateUpperLimit=" + rateUpperLimit +
                ", rateLowerLimit=" + rateLowerLimit +
                ", minPremium=" + minPremium +
                ", minFee=" + minFee +
                ", productCode='" + productCode + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", productCategory=" + productCategory +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", tip=" + tip +
                ", orderBy=" + orderBy +
                ", isInterface='" + isInterface + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
