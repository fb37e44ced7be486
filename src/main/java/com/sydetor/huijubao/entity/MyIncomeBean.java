/*
 * Carries three income figures as primitive doubles. Each starts at 0.0 and is set on its own,
 * with no rule tying the withdrawable amount to the other two.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

public class MyIncomeBean implements Serializable{
	//佣金未提取金额
	private double  commissionNoProfit;
	//历史总收益
	private double  historyProfit;
	//可提现金额
	private double  canWithdrawalsProfit;
	public double getCommissionNoProfit() {
		return commissionNoProfit;
	}
	public void setCommissionNoProfit(double commissionNoProfit) {
		this.commissionNoProfit = commissionNoProfit;
	}
	public double getHistoryProfit() {
		return historyProfit;
	}
	public void setHistoryProfit(double historyProfit) {
		this.historyProfit = historyProfit;
	}
	public double getCanWithdrawalsProfit() {
		return canWithdrawalsProfit;
	}
	public void setCanWithdrawalsProfit(double canWithdrawalsProfit) {
		this.canWithdrawalsProfit = canWithdrawalsProfit;
	}
	/**
	 * Prints the three values with Double.toString, so 12.5 prints as 12.5 and an unset field as
	 * 0.0.
	 */
	@Override
	public String toString() {
		return "MyIncomeBean{" +
				"commissionNoProfit=" + commissionNoProfit +
				", historyProfit=" + historyProfit +
				", canWithdrawalsProfit=" + canWithdrawalsProfit +
				'}';
	}
}
