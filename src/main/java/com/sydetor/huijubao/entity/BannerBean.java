/*
 * One home-screen banner: the image to load and the address opened on tap, both plain strings from
 * the server.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：首页轮播图
 */
public class BannerBean implements Serializable {

    private String bannerImgUrl;//图片地址
    private String bannerUrl;//点击跳转地址

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
