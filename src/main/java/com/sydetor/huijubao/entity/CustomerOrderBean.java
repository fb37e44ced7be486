/*
 * Serializable data holder for one order or policy record in a customer list. It covers the
 * product, the policy parties, the transport route and goods, the fees, the insurer, the coupon,
 * the dates and the attached policy-form file. It only stores values through plain getters and
 * setters and prints them all in toString; nothing is parsed, checked or derived. Apart from the
 * two int ids, every field is a String, including amounts, rates, dates and coded values, so
 * callers compare and convert them as text.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：客户列表响应实体
 */

public class CustomerOrderBean implements Serializable{

    /**
     * A primitive int, so a record built without an id reads 0 rather than null; the same holds
     * for productId.
     */
    private int id;
    private int productId;
    /**
     * Kept as text; this class does no lookup that links it to productName or productCategory.
     */
    private String productType; // 产品代码
    private String policyNo;//保单号
    /**
     * Status code as a string; the getter below lists what 1 to 7 mean. statusCode further down is
     * a separate field with its own setter, and this class does not keep the two in step.
     */
    private String status;
    private String policyHolder;//要保人
    private String byPolicyHolder;//被保人
    /**
     * The route ends are free text, and nothing here compares the starting place with the
     * destination.
     */
    private String transportFrom;//起运地
    private String transportTo;//目的地
    private String transportCarno;// 车牌号
    private String productName;//产品名称
    private String policyDate;//投保人日期
    private String goodsName;//货物名称
    private String goodsCount;//货物数量
    private String transportNum;//运输数量
    /**
     * Money and count values such as this one, goodsCount and transportNum are strings. Converting
     * them to numbers is left to callers, who must cope with null or non-numeric text.
     */
    private String policyAmount;//费用（保费）
    /**
     * Compare this with string equality: "1" means import including the domestic leg, and an int 1
     * can never equal it.
     */
    private String transportType;//运输类型：0-仅国内段；1-进口(含国内段)；2-其它

    private String userName;
    private String amount;
    /**
     * Dates here and in transportDate, payDate, policyDateBegin and policyDateEnd are stored as
     * received; this class sets no format for them.
     */
    private String insureAt;//保险开始日期
    private String insurerName;//公司名称
    private String policyPay;//保费
    private String transportDate;//运输时间
    private String payDate;//支付时间
    private String logoUrl;//公司的logo
    private String packageType;
    /**
     * packageType and loadType are stored without the code tables that DecalreDetailBean documents
     * for its fields of the same names.
     */
    private String loadType;//装载方式
    private String transit;//是否中转
    private String productCategory;
    private String goodsType;
    private String insurerFullName;//公司全称
    /**
     * The rate is text; this class never multiplies it by an amount to produce policyPay or
     * policyAmount.
     */
    private String policyRate;//费率
    private String insurerCode;//保险公司代码
    private String statusCode;//状态码

    /**
     * Coupon id and coupon amount are separate strings; setting one does not clear or check the
     * other.
     */
    private String couponId;//优惠券Id
    private String couponAmount;//优惠券金额
    private String holderPhone;//要保人电话
    private String phone;//消息接收人手机号
    private String  policyDateBegin;//保险生效日
    private String policyDateEnd;//保险生效止日
    /**
     * The file url and its display name are set separately, so code that shows the file reads
     * both.
     */
    private String fileUrl;//投保单文件url
    private String fileUrlName;//投保单文件名称

    /**
     * Another fee field alongside policyAmount and policyPay; this class does not reconcile the
     * three.
     */
    private String remainAmount;//费用

    private String belongUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * 运单状态字码说明:
     * 1 -- 未申报
     * 2 -- 申报成功
     * 3 -- 已支付
     * 4 -- 已投保
     * 5 -- 已起运
     * 6 -- 已到港
     * 7 -- 无法申报
     */
    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null or values outside 1 to 7.
     */
    public void setStatus(String status) {
        this.status = status;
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

    public String getTransportCarno() {
        return transportCarno;
    }

    public void setTransportCarno(String transportCarno) {
        this.transportCarno = transportCarno;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPolicyDate() {
        return policyDate;
    }

    public void setPolicyDate(String policyDate) {
        this.policyDate = policyDate;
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

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInsureAt() {
        return insureAt;
    }

    public void setInsureAt(String insureAt) {
        this.insureAt = insureAt;
    }

    public String getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(String policyPay) {
        this.policyPay = policyPay;
    }

    public String getTransportDate() {
        return transportDate;
    }

    public void setTransportDate(String transportDate) {
        this.transportDate = transportDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The full insurer name is kept apart from the short insurerName, and neither is derived from
     * insurerCode.
     */
    public String getInsurerFullName() {
        return insurerFullName;
    }

    public void setInsurerFullName(String insurerFullName) {
        this.insurerFullName = insurerFullName;
    }

    public String getPolicyRate() {
        return policyRate;
    }

    public void setPolicyRate(String policyRate) {
        this.policyRate = policyRate;
    }

    public String getInsurerCode() {
        return insurerCode;
    }

    public void setInsurerCode(String insurerCode) {
        this.insurerCode = insurerCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getHolderPhone() {
        return holderPhone;
    }

    public void setHolderPhone(String holderPhone) {
        this.holderPhone = holderPhone;
    }

    /**
     * The message recipient's number is kept separate from holderPhone, and this getter never
     * falls back to it.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPolicyDateBegin() {
        return policyDateBegin;
    }

    public void setPolicyDateBegin(String policyDateBegin) {
        this.policyDateBegin = policyDateBegin;
    }

    public String getPolicyDateEnd() {
        return policyDateEnd;
    }

    public void setPolicyDateEnd(String policyDateEnd) {
        this.policyDateEnd = policyDateEnd;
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

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getBelongUser() {
        return belongUser;
    }

    public void setBelongUser(String belongUser) {
        this.belongUser = belongUser;
    }

    @Override
    public String toString() {
        // Joins every field into one line. String fields are wrapped in single quotes, so a null
        // policyNo prints as policyNo='null'. The int ids print without quotes, so a new instance
        // shows id=0.
        return "CustomerOrderBean{" +
                "id=" + id +
                ", productId=" + productId +
                ", productType='" + productType + '\'' +
                ", policyNo='" + policyNo + '\'' +
                ", status='" + status + '\'' +
                ", policyHolder='" + policyHolder + '\'' +
                ", byPolicyHolder='" + byPolicyHolder + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", productName='" + productName + '\'' +
                ", policyDate='" + policyDate + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", transportNum='" + transportNum + '\'' +
                ", policyAmount='" + policyAmount + '\'' +
                ", transportType='" + transportType + '\'' +
                ", userName='" + userName + '\'' +
                ", amount='" + amount + '\'' +
                ", insureAt='" + insureAt + '\'' +
                ", insurerName='" + insurerName + '\'' +
                ", policyPay='" + policyPay + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", payDate='" + payDate + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", packageType='" + packageType + '\'' +
                ", loadType='" + loadType + '\'' +
                ", transit='" + transit + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", insurerFullName='" + insurerFullName + '\'' +
                ", policyRate='" + policyRate + '\'' +
                ", insurerCode='" + insurerCode + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                ", holderPhone='" + holderPhone + '\'' +
                ", phone='" + phone + '\'' +
                ", policyDateBegin='" + policyDateBegin + '\'' +
                ", policyDateEnd='" + policyDateEnd + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileUrlName='" + fileUrlName + '\'' +
                ", remainAmount='" + remainAmount + '\'' +
                ", belongUser='" + belongUser + '\'' +
                '}';
    }
}
