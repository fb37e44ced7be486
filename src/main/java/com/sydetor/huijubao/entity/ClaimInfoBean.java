/*
 * One insurance claim record as the server reports it; every value except id is text, including
 * the fee and the percentage.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：理赔记录
 */
public class ClaimInfoBean implements Serializable {

    /**
     * A long here, unlike the int ids of the other beans.
     */
    private long id;//理赔id
    private String reportNum;//报案号
    private String reportDate;//报案时间
    private String consume;//报案费用
    private String claimProgress;//理赔进度描述
    /**
     * A whole-number percentage held as text, such as "40", so parse it before it drives a
     * progress bar; a null or non-numeric value makes Integer.parseInt throw.
     */
    private String progress;//理赔进度百分比（整数）

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getClaimProgress() {
        return claimProgress;
    }

    public void setClaimProgress(String claimProgress) {
        this.claimProgress = claimProgress;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
