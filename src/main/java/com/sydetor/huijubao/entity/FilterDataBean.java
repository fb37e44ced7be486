/*
 * Holds the filter conditions chosen for order and income lists. The constructor calls initData,
 * so a new instance starts with every text field as an empty string and insurerId as 0 rather than
 * null. initData can be called again at any time to clear the filters back to that state. The
 * first flag is not touched by initData and has only a setter here, so clearing filters leaves it
 * unchanged.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：订单、收益明细的筛选条件
 */
public class FilterDataBean implements Serializable {

    /**
     * Dates are kept as text; this class enforces no format and does not check that the start
     * comes before the end.
     */
    private String startDateStr;//开始日期
    private String endDateStr;//结束日期
    private String statusName;//状态名称（保单状态或返佣状态）
    private String statusCode;//状态代码
    private String orderFromName;//数据来源或客户类型名称
    private String orderFrom;//数据来源或客户类型代码
    private String productName;//产品名称
    private String companyName;//保险公司名称
    private int insurerId;//保险公司id
    /**
     * Starts false by the Java default; neither the constructor nor initData sets it.
     */
    private boolean first;//筛选框数据是否已初始化（确认过筛选）

    public FilterDataBean() {
        // This call is what keeps the string getters from returning null on a fresh instance.
        initData();
    }

    /**
     * 清空筛选条件
     */
    public void initData() {
        // An empty string, not null, marks a condition as not set.
        startDateStr = "";
        endDateStr = "";
        statusName = "";
        statusCode = "";
        orderFromName = "";
        orderFrom = "";
        productName = "";
        companyName = "";
        // 0 means no insurer chosen, the same as the int default.
        insurerId = 0;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrderFromName() {
        return orderFromName;
    }

    public void setOrderFromName(String orderFromName) {
        this.orderFromName = orderFromName;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getInsurerId() {
        return insurerId;
    }

    public void setInsurerId(int insurerId) {
        this.insurerId = insurerId;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
