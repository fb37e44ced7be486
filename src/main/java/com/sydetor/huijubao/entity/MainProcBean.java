/*
 * Describes one insurance product line linked to an insurerId. Limits and rates are held as boxed
 * Doubles, while the quota figures are held as Strings. toString returns only procName, so any
 * code that turns an instance into text shows just the name.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

public class MainProcBean implements Serializable {
	private static final long serialVersionUID = 1L;
	// 投保单位id
	private String insurerId;
	// 保险类别编号
	private String procCode;
	// 最低保费
	private Double min_pay;
	// 费率
	private Double rate_;
	// 最高保额
	private Double max_policy_amount;
	// 是否可修改
	private String is_update;
	// 保险类型名称
	private String procName;
	// 保险类别编码
	private String procType;
	// 保险类别描述
	private String procDesc;
	private String procAction;
	// id
	private String procId;
	/**
	 * min_amount is a boxed Double, so getMin_amount returns null when it is unset, and unboxing
	 * that null, as in getMin_amount() * 2, throws NullPointerException.
	 */
	private Double min_amount;
	// 总额度
	private String all_amount;
	// 已使用
	private String use_amount;
	// 剩余额度
	private Double remain_amount;
	// 剩余总保额
	private String left_amount;
	// 是否在保险时间内
	private String isInPolicyTime;
	// 产品描述
	private String remark;

	private String insureCode;

	public String getProcName() {
		return procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public String getProcType() {
		return procType;
	}

	public void setProcType(String procType) {
		this.procType = procType;
	}

	public String getProcDesc() {
		return procDesc;
	}

	public void setProcDesc(String procDesc) {
		this.procDesc = procDesc;
	}

	public String getProcAction() {
		return procAction;
	}

	public void setProcAction(String procAction) {
		this.procAction = procAction;
	}

	public String getProcId() {
		return procId;
	}

	public void setProcId(String procId) {
		this.procId = procId;
	}

	public String getInsurerId() {
		return insurerId;
	}

	public void setInsurerId(String insurerId) {
		this.insurerId = insurerId;
	}

	public String getProcCode() {
		return procCode;
	}

	public void setProcCode(String procCode) {
		this.procCode = procCode;
	}

	public Double getMin_amount() {
		return min_amount;
	}

	public void setMin_amount(Double min_amount) {
		this.min_amount = min_amount;
	}

	/**
	 * min_pay, rate_ and max_policy_amount are Double objects too, so arithmetic on them must
	 * check for null first. For example, 10000 * getRate_() gives 5.0 when rate_ is 0.0005 but
	 * throws on unboxing when rate_ was never set.
	 */
	public Double getMin_pay() {
		return min_pay;
	}

	public void setMin_pay(Double min_pay) {
		this.min_pay = min_pay;
	}

	public Double getRate_() {
		return rate_;
	}

	public void setRate_(Double rate_) {
		this.rate_ = rate_;
	}

	public Double getMax_policy_amount() {
		return max_policy_amount;
	}

	public void setMax_policy_amount(Double max_policy_amount) {
		this.max_policy_amount = max_policy_amount;
	}

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}

	/**
	 * Returns procName alone, which is null if it was never set.
	 */
	@Override
	public String toString() {
		return procName;
	}

	public Double getRemain_amount() {
		return remain_amount;
	}

	public void setRemain_amount(Double remain_amount) {
		this.remain_amount = remain_amount;
	}

	public String getIsInPolicyTime() {
		return isInPolicyTime;
	}

	public void setIsInPolicyTime(String isInPolicyTime) {
		this.isInPolicyTime = isInPolicyTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInsureCode() {
		return insureCode;
	}

	public void setInsureCode(String insureCode) {
		this.insureCode = insureCode;
	}

	/**
	 * all_amount, use_amount and left_amount are Strings while remain_amount is a Double.
	 * Subtracting the used amount from the total, or comparing with remain_amount, requires
	 * parsing these three first.
	 */
	public String getAll_amount() {
		return all_amount;
	}

	public void setAll_amount(String all_amount) {
		this.all_amount = all_amount;
	}

	public String getUse_amount() {
		return use_amount;
	}

	public void setUse_amount(String use_amount) {
		this.use_amount = use_amount;
	}

	public String getLeft_amount() {
		return left_amount;
	}

	public void setLeft_amount(String left_amount) {
		this.left_amount = left_amount;
	}

}
