/*
 * One customer row as the server sends it, plus a local selection flag. It is Serializable so it
 * can be passed between screens.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：客户信息
 */
public class CustomerInfoBean implements Serializable {

    private int id;//客户（用户）id
    private String userName;//客户名称
    private String mobile;//手机号
    private String companyName;//公司名称
    private String headImage;//头像地址
    /**
     * A double, so adding premiums can show binary rounding such as 0.1 + 0.2 =
     * 0.30000000000000004; format it before display.
     */
    private double policyPay;//保费
    /**
     * Defaults to false on each new object.
     */
    private boolean checked;//是否选中（本地使用）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public double getPolicyPay() {
        return policyPay;
    }

    public void setPolicyPay(double policyPay) {
        this.policyPay = policyPay;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
