/*
 * Describes one withdrawal tier: a range from regionStart to regionEnd with its withdrawalsRate,
 * plus a name, a sort order, a tip text and two string flags. It only stores values; nothing here
 * checks an amount against the range or applies the rate.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

public class WithdrawsListTypeBean implements Serializable{


    /**
     * id : 3
     * isValid : 1
     * name_ : B
     * regionStart : 2000
     * regionEnd : 3000
     * withdrawalsRate : 2
     * order_ : 0
     * tip : 返佣比例：2<=X
     * bl_check : 0
     * code_ : false
     */

    private int id;
    private int isValid;
    private String name_;
    /**
     * regionStart is an int but regionEnd is a String, so any range check needs regionEnd parsed
     * first, and an empty or non-numeric end cannot be compared directly.
     */
    private int regionStart;
    private String regionEnd;
    /**
     * A double, so a rate of 2 as in the sample above is stored as 2.0 and prints that way in
     * toString.
     */
    private double withdrawalsRate;
    private int order_;
    private String tip;
    private String bl_check;
    /**
     * Typed String although the sample shows false, so any true/false test must compare text;
     * bl_check likewise holds 0 as text.
     */
    private String code_;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getName_() {
        return name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public int getRegionStart() {
        return regionStart;
    }

    public void setRegionStart(int regionStart) {
        this.regionStart = regionStart;
    }

    public String getRegionEnd() {
        return regionEnd;
    }

    public void setRegionEnd(String regionEnd) {
        this.regionEnd = regionEnd;
    }

    public double getWithdrawalsRate() {
        return withdrawalsRate;
    }

    public void setWithdrawalsRate(double withdrawalsRate) {
        this.withdrawalsRate = withdrawalsRate;
    }

    public int getOrder_() {
        return order_;
    }

    public void setOrder_(int order_) {
        this.order_ = order_;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getBl_check() {
        return bl_check;
    }

    public void setBl_check(String bl_check) {
        this.bl_check = bl_check;
    }

    public String getCode_() {
        return code_;
    }

    public void setCode_(String code_) {
        this.code_ = code_;
    }

    @Override
    public String toString() {
        // regionEnd is printed without quotes although it is a String, so 3000 in the output looks
        // the same as the int regionStart.
        return "WithdrawsListTypeBean{" +
                "id=" + id +
                ", isValid=" + isValid +
                ", name_='" + name_ + '\'' +
                ", regionStart=" + regionStart +
                ", regionEnd=" + regionEnd +
                ", withdrawalsRate=" + withdrawalsRate +
                ", order_=" + order_ +
                ", tip='" + tip + '\'' +
                ", bl_check='" + bl_check + '\'' +
                ", code_='" + code_ + '\'' +
                '}';
    }
}
