/*
 * Serializable data holder for the details of one declaration record. It holds a validity flag,
 * the policy number, the cargo owner, the goods and packaging, the transport route and dates, the
 * amount, the order it repeats, and its creator and task group. Values are only stored and
 * returned. The coded fields (goods type, packaging, transport type, transit) are kept as strings,
 * with their meanings written on the getters, while id, isValid, orderId and createBy are ints.
 * toString prints every field for logging.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：申报记录详情
 */

public class DecalreDetailBean implements Serializable {

    // 记录id
    private int id;
    //是否有效，1-是；0-否
    private int isValid;
    // 保单号
    private String policyNo;
    // 货主ID
    private String annualHolder;
    // 货物类型:1-集装箱；2-普通散货
    private String goodsType;
    //包装方式：1-普通铁箱；2-钢丝绳吊挂装；3-集装箱；4-散；5-捆扎；6-裸装
    private String packageType;
    // 货物名称
    private String goodsName;
    // 货物数量
    private String goodsCount;
    //  运输类型：0-仅国内段；1-进口(含国内段)；2-其它
    private String transportType;
    //装运方式
    private String loadType;
    // 起运地
    private String transportFrom;
    // 目的地
    private String transportTo;
    // 是否中转，1-是；2-否
    private String transit;
    //运输日期
    private String transportDate;
    //	运输单据号
    private String transportNum;
    // 运输工具号
    private String transportCarno;
    //投保金额
    private String policyAmount;
    //重复申报订单id
    private int orderId;
    // 记录创造时间
    private String createTime;
    // 创建者id
    private int createBy;
    // 当前任务组id
    private String taskId;

    /**
     * 记录id
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 是否有效，1-是；0-否
     */
    public int getIsValid() {
        // The int default is 0, so an instance that was never given a value reads as not valid
        // under the 1/0 codes; for example, a newly constructed instance returns 0 here.
        return isValid;
    }

    /**
     * Any int is accepted; values other than 1 and 0 are stored as they are.
     */
    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * 货主ID
     */
    public String getAnnualHolder() {
        return annualHolder;
    }

    public void setAnnualHolder(String annualHolder) {
        this.annualHolder = annualHolder;
    }

    /**
     * 货物类型:1-集装箱；2-普通散货
     */
    public String getGoodsType() {
        // A string code: compare it with "1" for container and "2" for bulk goods, because an int
        // comparison cannot match.
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * 包装方式：
     *   1-普通铁箱；  2-钢丝绳吊挂装；  3-集装箱； 4-散；5-捆扎；6-裸装
     */
    public String getPackageType() {
        // Returns the packaging code text unchanged; for example, "3" means container under the
        // list above, and an empty or unlisted code gets no default.
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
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

    /**
     * 运输类型：0-仅国内段；1-进口(含国内段)；2-其它
     */
    public String getTransportType() {
        // The transport type is a string code where "0" is a valid value meaning domestic leg
        // only, so it must not be read as empty or false.
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    /**
     * 装载方式
     */
    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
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

    /**
     * 是否中转，1-是；2-否
     */
    public String getTransit() {
        // Uses 2 rather than 0 for no, unlike isValid, so a record holding "2" has no transfer.
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getTransportDate() {
        return transportDate;
    }

    public void setTransportDate(String transportDate) {
        this.transportDate = transportDate;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getTransportCarno() {
        return transportCarno;
    }

    public void setTransportCarno(String transportCarno) {
        this.transportCarno = transportCarno;
    }

    /**
     * 投保金额
     */
    public String getPolicyAmount() {
        // The amount stays text; parsing it, and handling null or malformed values, is left to
        // callers.
        return policyAmount;
    }

    public void setPolicyAmount(String policyAmount) {
        this.policyAmount = policyAmount;
    }

    /**
     * 原订单
     */
    public int getOrderId() {
        // Returns 0 when no order id was set, because the field is a primitive int.
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建者id
     */
    public int getCreateBy() {
        // The creator id is an int, while annualHolder and taskId are strings, so callers
        // comparing ids must use the matching type.
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. The int fields print bare and most string fields
        // print in single quotes, so a new instance shows orderId=0 and policyNo='null'.
        return "DecalreDetailBean{" +
                "id=" + id +
                ", isValid=" + isValid +
                ", policyNo='" + policyNo + '\'' +
                ", annualHolder='" + annualHolder + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", packageType='" + packageType + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", transportType='" + transportType + '\'' +
                ", loadType='" + loadType + '\'' +
                ", transportFrom='" + transportFrom + '\'' +
                ", transportTo='" + transportTo + '\'' +
                ", transit='" + transit + '\'' +
                ", transportDate='" + transportDate + '\'' +
                ", transportNum='" + transportNum + '\'' +
                ", transportCarno='" + transportCarno + '\'' +
                ", policyAmount='" + policyAmount + '\'' +
                ", orderId=" + orderId +
                ", createTime='" + createTime + '\'' +
                ", createBy=" + createBy +
                ", taskId=" + taskId +
                '}';
    }
}
