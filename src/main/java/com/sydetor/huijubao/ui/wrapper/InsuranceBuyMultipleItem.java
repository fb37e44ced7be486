/*
 * Holds the state of one row. Each constructor sets the item type and at most one of the three
 * beans, leaving the other beans null, so code reading a row has to use the getter that matches
 * its type. The remaining fields start as null, false or 0 and change only through their setters.
 * getItemType is the value the multi-type adapter reads to choose the row's layout.
 */
package com.sydetor.huijubao.ui.wrapper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.InsuranceModleFieldsBean;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;

/**
 * 投保填写页（InsuranceBuyNewAdapter）的一行。itemType 决定布局：
 * 0 投保产品（modleBean），1 分组提示（sectionsBean），2～8 和 11 各类填写项（fieldsBean），
 * 9 分组底部说明（footerInfo），10 协议勾选（checked）。
 * content 是这一行当前的值（提交时按字段 key 取），code/codeKey 是选地区等时另外提交的代码和它的 key；
 * rate、minMoney、productType 是产品的费率、最低保费和类型，算保费时用。
 */
public class InsuranceBuyMultipleItem implements MultiItemEntity {

    /**
     * Set only by the constructors and never changed afterwards, so a row keeps the layout type it
     * was created with.
     */
    private int itemType;
    private InsuranceModleBean modleBean;
    private InsuranceModleSectionsBean sectionsBean;
    private InsuranceModleFieldsBean fieldsBean;

    /**
     * Stays null until setContent is called; no empty-string default is applied.
     */
    private String content;
    /** content 是否是用户输入的（而不是带出的默认值） */
    private boolean isContent;
    private String code;
    private String codeKey;
    private boolean checked;
    private String footerInfo;

    /**
     * rate and minMoney stay 0.0 and productType stays null until their setters are called.
     */
    private double rate;
    private double minMoney;
    private String productType;

    /**
     * Leaves all three beans null; it fits rows whose data come only from setters, such as
     * footerInfo or checked.
     */
    public InsuranceBuyMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public InsuranceBuyMultipleItem(int itemType, InsuranceModleBean modleBean) {
        this.itemType = itemType;
        this.modleBean = modleBean;
    }

    public InsuranceBuyMultipleItem(int itemType, InsuranceModleSectionsBean sectionsBean) {
        this.itemType = itemType;
        this.sectionsBean = sectionsBean;
    }

    public InsuranceBuyMultipleItem(int itemType, InsuranceModleFieldsBean fieldsBean) {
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

    public String getContent() {
        return content;
    }

    /**
     * Stores the value as given with no checks, so null is accepted and returned by getContent.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setIsContent(boolean isContent) {
        this.isContent = isContent;
    }

    public String getCode() {
        return code;
    }

    /**
     * code and codeKey are set independently; nothing here keeps them in step.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the flag; there is no listener, so any view showing this row must be refreshed
     * by its owner.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(String footerInfo) {
        this.footerInfo = footerInfo;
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
