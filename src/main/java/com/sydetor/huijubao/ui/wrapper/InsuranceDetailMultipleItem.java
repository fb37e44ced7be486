package com.sydetor.huijubao.ui.wrapper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.InsuranceModleFieldsBean;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;

/**
 * 保单详情页（InsuranceDetailNewAdapter）的一行。itemType 决定布局：
 * 100 保单头（modleBean，带保单状态 status/statusStr 和保单号 policyNo），101 分组（sectionsBean），
 * 102 字段（fieldsBean，带产品的费率 rate、最低保费 minMoney 和类型 productType）。
 */
public class InsuranceDetailMultipleItem implements MultiItemEntity {

    private int itemType;
    private InsuranceModleBean modleBean;
    private InsuranceModleSectionsBean sectionsBean;
    private InsuranceModleFieldsBean fieldsBean;

    private String status;
    private String statusStr;
    private String policyNo;

    private double rate;
    private double minMoney;
    private String productType;

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleBean modleBean) {
        this.itemType = itemType;
        this.modleBean = modleBean;
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleSectionsBean sectionsBean) {
        this.itemType = itemType;
        this.sectionsBean = sectionsBean;
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleFieldsBean fieldsBean) {
        this.itemType = itemType;
        this.fieldsBean = fieldsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public InsuranceModleBean getModleBean() {
        return modleBean;
    }

    public InsuranceModleSectionsBean getSectionsBean() {
        return sectionsBean;
    }

    public InsuranceModleFieldsBean getFieldsBean() {
        return fieldsBean;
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

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
