/*
 * Holds one user's card data as plain fields, each with a getter and setter that store or return
 * the value unchanged. It implements Serializable without a serialVersionUID, so the JVM derives
 * one from the class shape, and adding or renaming a field changes that id.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：用户信息（我的名片）
 */
public class UserInfoBean implements Serializable {

    /**
     * As a primitive int the id reads 0 until set, so an unset id cannot be told apart from an id
     * of 0.
     */
    private int id;//用户id
    private String userName;//姓名
    private String mobile;//手机号
    private String weChat;//微信号
    private String companyName;//公司名称
    private String address;//地址
    private String headImage;//头像地址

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

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
