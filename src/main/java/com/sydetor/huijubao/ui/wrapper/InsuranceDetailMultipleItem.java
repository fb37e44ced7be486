/*
 * Holds one row of the policy detail list. Each constructor passes its itemType and its single
 * bean straight to the InsuranceBuyMultipleItem base. The three status and policy strings are
 * filled only afterwards, through the plain setters below.
 */
package com.sydetor.huijubao.ui.wrapper;

import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.InsuranceModleFieldsBean;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;

/**
 * 保单详情页（InsuranceDetailNewAdapter）的一行。itemType 决定布局：
 * 100 保单头（modleBean，带保单状态 status/statusStr 和保单号 policyNo），101 分组（sectionsBean），
 * 102 字段（fieldsBean，带产品的费率 rate、最低保费 minMoney 和类型 productType）。
 */
public class InsuranceDetailMultipleItem extends InsuranceBuyMultipleItem {

    /**
     * No constructor sets status, statusStr or policyNo, so each stays null until its setter is
     * called; readers of a row must allow for that.
     */
    private String status;
    private String statusStr;
    private String policyNo;

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleBean modleBean) {
        super(itemType, modleBean);
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleSectionsBean sectionsBean) {
        super(itemType, sectionsBean);
    }

    public InsuranceDetailMultipleItem(int itemType, InsuranceModleFieldsBean fieldsBean) {
        super(itemType, fieldsBean);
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
}
