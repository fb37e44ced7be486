/*
 * Wraps one page of withdrawal records with the current page number and the page total, which a
 * list screen can compare to tell whether more pages remain.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：提现记录列表（分页）
 */
public class WithdrawalsRecordListBean implements Serializable {

    private int currentPageNum;//当前页码
    private int totalPageNum;//总页数
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<WithdrawalsRecordBean> entitys;//当前页数据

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

    public List<WithdrawalsRecordBean> getEntitys() {
        return entitys;
    }

    public void setEntitys(List<WithdrawalsRecordBean> entitys) {
        this.entitys = entitys;
    }
}
