/*
 * Holds the login account, the remember-password choice with its saved password, the role and the
 * token. Each field is a plain value, with no checks or links between setters.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：登录信息
 */
public class LoginInfoBean implements Serializable {

    private String businessName;//登录账号（手机号）
    private String password;//登录密码（记住密码时保存）
    /**
     * Defaults to false. The link to password is a convention only, since setPassword accepts a
     * value either way.
     */
    private boolean rememberPwd;//是否记住密码
    private String role;//角色
    /**
     * Null until setToken is called.
     */
    private String token;//登录令牌

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
