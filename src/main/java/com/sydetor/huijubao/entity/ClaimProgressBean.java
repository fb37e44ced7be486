/*
 * One step on a claim's timeline: the step name, when it was handled, and a remark, all as text
 * from the server.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：理赔进度节点
 */
public class ClaimProgressBean implements Serializable {

    private String processed;//进度名称
    /**
     * Held as text, so it shows in whatever format the server sends.
     */
    private String handleTime;//处理时间
    private String remark;//说明

    public String getProcessed() {
        return processed;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
