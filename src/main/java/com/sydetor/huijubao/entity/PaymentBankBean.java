/*
 * A bound quick-payment bank card that also serves as a row in a multi-type list adapter through
 * MultiItemEntity. getItemType returns the stored itemType, so a card row keeps the int default 0
 * unless set, while the new-card footer uses ITEM_TYPE_FOOTER. selected and itemType are local
 * state according to their notes.
 */
package com.sydetor.huijubao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Describe：快捷支付已绑定的银行卡
 */
public class PaymentBankBean implements MultiItemEntity, Serializable {

    /**
     * 列表底部（绑定新卡）
     */
    public static final int ITEM_TYPE_FOOTER = 1;

    private String bindId;//绑卡id
    private String bankName;//银行名称
    private String cardNo;//卡号
    /**
     * A string compared as text; only "102" is documented as credit, and any other value counts as
     * debit according to the note.
     */
    private String cardType;//卡类型：102-信用卡；其它-储蓄卡
    private String bankMobile;//预留手机号
    private String logoUrl;//银行图标地址
    private String bgImgUrl;//卡片背景图地址
    /**
     * False by default. setSelected changes only this card, so keeping one card selected across
     * the list is left to the code that calls it.
     */
    private boolean selected;//是否选中（本地使用）
    private int itemType;//条目类型（本地使用）

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Satisfies MultiItemEntity, so the adapter picks each row's layout from the value setItemType
     * stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
