/*
 * Carries one profit record: an id with a withdrawal amount, a withdrawal scale and a profit
 * amount.
 */
package com.sydetor.huijubao.entity;

public class ProfitLsBean {

    /**
     * A long, unlike the int ids in the other beans here, so values past 2147483647 fit.
     */
    private long id;
    private double withdrawalsAmount;//提现金额
    private double withdrawalsScale;//提现比例
    /**
     * Stored as set; no code here derives it from withdrawalsAmount or withdrawalsScale, so
     * keeping the three consistent is up to whoever fills the bean.
     */
    private double profitAmount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getWithdrawalsAmount() {
        return withdrawalsAmount;
    }

    public void setWithdrawalsAmount(double withdrawalsAmount) {
        this.withdrawalsAmount = withdrawalsAmount;
    }

    public double getWithdrawalsScale() {
        return withdrawalsScale;
    }

    public void setWithdrawalsScale(double withdrawalsScale) {
        this.withdrawalsScale = withdrawalsScale;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    @Override
    public String toString() {
        return "ProfitLsBean{" +
                "id=" + id +
                ", withdrawalsAmount=" + withdrawalsAmount +
                ", withdrawalsScale=" + withdrawalsScale +
                ", profitAmount=" + profitAmount +
                '}';
    }
}
