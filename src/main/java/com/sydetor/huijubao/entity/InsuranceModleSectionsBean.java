/*
 * One section of an application template: a title, optional hint text, a footer and the ordered
 * fields it holds. It sits between InsuranceModleBean.sections and InsuranceModleFieldsBean.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：投保模板的一个模块
 */
public class InsuranceModleSectionsBean implements Serializable {

    private String title;//模块标题
    private String information;//模块提示
    /**
     * A text flag where only "1" is documented as showing the hint, so match it as a string.
     */
    private String isInfo;//是否显示提示：1-显示
    /**
     * Holds HTML according to its note, so showing it as plain text would show the raw tags.
     */
    private String footerInfo;//模块底部说明（html）
    /**
     * Null until set; stored by reference.
     */
    private List<InsuranceModleFieldsBean> fields;//模块中的字段

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getIsInfo() {
        return isInfo;
    }

    public void setIsInfo(String isInfo) {
        this.isInfo = isInfo;
    }

    public String getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(String footerInfo) {
        this.footerInfo = footerInfo;
    }

    public List<InsuranceModleFieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<InsuranceModleFieldsBean> fields) {
        this.fields = fields;
    }
}
