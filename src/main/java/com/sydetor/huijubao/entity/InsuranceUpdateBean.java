/*
 * One record of a policy change. Every value, including the time and the status, is held as a
 * string.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：保单修改记录
 */
public class InsuranceUpdateBean implements Serializable {

    /**
     * A millisecond timestamp in text form; parse it to a long before formatting it as a date.
     */
    private String updateTime;//修改时间（毫秒时间戳）
    private String updateInfo;//修改内容
    private String remark;//备注
    /**
     * Codes are strings, so "-1" must be matched as text rather than as a negative number.
     */
    private String status;//状态：0-更新退回；1-更新中；2-更新成功；-1-已作废

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
