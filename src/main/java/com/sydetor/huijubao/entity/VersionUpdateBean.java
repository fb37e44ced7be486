/*
 * Carries the one download address of a newer installer; nothing checks its form.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：版本更新信息
 */
public class VersionUpdateBean implements Serializable {

    private String url;//新版本安装包下载地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
