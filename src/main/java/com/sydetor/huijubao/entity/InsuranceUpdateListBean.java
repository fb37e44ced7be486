/*
 * Holds one page of InsuranceUpdateBean records with the current page number and total page count.
 * Fields are stored and returned as set.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：保单修改记录列表（分页）
 */
public class InsuranceUpdateListBean implements Serializable {

    private int currentPageNum;//当前页码
    /**
     * Defaults to 0 when unset, the same as an empty result.
     */
    private int totalPageNum;//总页数
    /**
     * Null until set; the caller's list is kept, not copied.
     */
    private List<InsuranceUpdateBean> entitys;//当前页数据

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public List<InsuranceUpdateBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<InsuranceUpdateBean> entitys) {
        this.entitys = entitys;
    }
}
