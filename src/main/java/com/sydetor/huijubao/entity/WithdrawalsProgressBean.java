/*
 * Holds one step of a withdrawal's progress: a status text and the time it was handled, both kept
 * as strings exactly as given and never parsed.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：提现进度节点
 */
public class WithdrawalsProgressBean implements Serializable {

    private String status;//进度描述
    private String handleTime;//处理时间

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }
}
