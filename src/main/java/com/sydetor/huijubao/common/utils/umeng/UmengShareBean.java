/*
 * A plain holder for one share request's platform and content. Fields start as null or 0 and carry
 * only what a caller set. thumbUrl, targetUrl and file have getters only here.
 */
package com.sydetor.huijubao.common.utils.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 一次分享的内容：平台、标题、文字、描述、链接、图片等，交给 UmengShare 按类型分享。
 */
public class UmengShareBean {

    /** 分享平台 */
    private SHARE_MEDIA type;
    /** 标题 */
    private String title;
    /** 分享的文字 */
    private String content;
    /** 描述 */
    private String destription;
    /** 链接（网页、图片、音乐、视频、表情的地址） */
    private String url;
    /** 缩略图地址 */
    private String thumbUrl;
    /** 音乐的播放链接 */
    private String targetUrl;
    /** 本地缩略图资源id */
    private int image;
    /** 分享的文件 */
    private File file;

    /**
     * null until setType is called, which means no platform is chosen.
     */
    public SHARE_MEDIA getType() {
        return type;
    }

    public void setType(SHARE_MEDIA type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDestription() {
        return destription;
    }

    public void setDestription(String destription) {
        this.destription = destription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * 0 when no local image was set, and 0 is never a valid resource id.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public File getFile() {
        return file;
    }
}
