/*
 * Holds one cargo insurance application or policy as a flat set of text fields. Values are filled
 * through setters and read back through getters with no checks, conversion or derived values, so
 * every amount, rate, date and flag stays a String exactly as it was set, and an unset field stays
 * null.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * All fields are Strings and carry no access modifier, so other classes in
 * com.sydetor.huijubao.entity can read and write them directly without the setters. The accessor
 * names keep each field's exact spelling, underscores included, which fixes the JavaBeans property
 * names: getTransport_num gives the property transport_num, not transportNum.
 */
public class InsuranceBuyBean implements Serializable {
	/**
	 * Fixed at 1, so serialized copies still load after fields are added or removed. Changing this
	 * number makes previously written instances fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	// 货运
	String goodsName;
	String goodsCount;
	String transportFrom;
	String transportTo;
	/**
	 * No date format is enforced on transportDate, so whoever reads it must know the format the
	 * writer used.
	 */
	String transportDate;
	String transportCarno;
	String policyAmount;
	// 投保单位ID
	String insurerId;
	// 投保人
	String policyHolder;
	// 被保险人
	String insured;
	// 被保险人状态
	String insuredStatus;
	// 已支付的费用
	String policyPay;
	// 投保类别 保险类别 PROC_TYPE
	String procType;
	// 保险类别name
	String procTypeName;
	// 投保单ID
	String insureId;
	// 保单号
	String policyNo;
	// 附件Id
	String policyFileId;
	// 投保单位名称
	String insurerName;
	// 保费费率
	String policy_rate;
	/**
	 * policy_min_amount, policy_rate and policyAmount are stored independently, and none of the
	 * accessors links them. A caller that needs a minimum applied must compare the values itself
	 * after parsing them.
	 */
	String policy_min_amount;
	// 文件下载地址
	String file_download_path;
	// 保单状态
	String policyStatus;
	String insurerDeclaration;
	// 在保险时间内
	String isInPolicyTime;
	// 保单状态说明
	String policyStatusDesc;
	// 保险时间说明
	String policyTimeDesc;
	// 可以修改订单
	String isUpdate;

	/**
	 * productId is held as text here, while MainProcNewBean keeps its productId as an int, so
	 * moving a value between them needs a parse that fails on non-digit input.
	 */
	String productId;
	// 运输工具
	String transport_type;
	// 运单号
	String transport_num;
	// 转运情况
	String transit;
	// 装载方式
	String load_type;
	String insurer_type;
	// 货物类型
	String goods_type;
	// 包装方式
	String package_type;
	// 盗窃标志
	String theft_flag;

	/**
	 * policyStatus holds the raw status value, and its readable text is kept separately in
	 * policyStatusDesc. Setting one never updates the other.
	 */
	public String getPolicyStatus() {
		return policyStatus;
	}

	public void setPolicyStatus(String policyStatus) {
		this.policyStatus = policyStatus;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTransport_num() {
		return transport_num;
	}

	public void setTransport_num(String transport_num) {
		this.transport_num = transport_num;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getPackage_type() {
		return package_type;
	}

	public void setPackage_type(String package_type) {
		this.package_type = package_type;
	}

	public String getTransport_type() {
		return transport_type;
	}

	public void setTransport_type(String transport_type) {
		this.transport_type = transport_type;
	}

	public String getLoad_type() {
		return load_type;
	}

	public void setLoad_type(String load_type) {
		this.load_type = load_type;
	}

	public String getTransit() {
		return transit;
	}

	public void setTransit(String transit) {
		this.transit = transit;
	}

	public String getInsurer_type() {
		return insurer_type;
	}

	public void setInsurer_type(String insurer_type) {
		this.insurer_type = insurer_type;
	}

	public String getTheft_flag() {
		return theft_flag;
	}

	public void setTheft_flag(String theft_flag) {
		this.theft_flag = theft_flag;
	}

	public String getInsurerId() {
		return insurerId;
	}

	public void setInsurerId(String insurerId) {
		this.insurerId = insurerId;
	}

	public String getPolicyFileId() {
		return policyFileId;
	}

	public void setPolicyFileId(String policyFileId) {
		this.policyFileId = policyFileId;
	}

	public String getInsuredStatus() {
		return insuredStatus;
	}

	public void setInsuredStatus(String insuredStatus) {
		this.insuredStatus = insuredStatus;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getInsureId() {
		return insureId;
	}

	public void setInsureId(String insureId) {
		this.insureId = insureId;
	}

	/**
	 * procType and procTypeName are separate fields, and setProcType does not fill in the name, so
	 * both must be set to keep them consistent.
	 */
	public String getProcType() {
		return procType;
	}

	public void setProcType(String procType) {
		this.procType = procType;
	}

	public String getPolicyHolder() {
		return policyHolder;
	}

	public void setPolicyHolder(String policyHolder) {
		this.policyHolder = policyHolder;
	}

	public String getInsured() {
		return insured;
	}

	public void setInsured(String insured) {
		this.insured = insured;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getTransportFrom() {
		return transportFrom;
	}

	public void setTransportFrom(String transportFrom) {
		this.transportFrom = transportFrom;
	}

	public String getTransportTo() {
		return transportTo;
	}

	public void setTransportTo(String transportTo) {
		this.transportTo = transportTo;
	}

	public String getTransportDate() {
		return transportDate;
	}

	public void setTransportDate(String transportDate) {
		this.transportDate = transportDate;
	}

	public String getTransportCarno() {
		return transportCarno;
	}

	public void setTransportCarno(String transportCarno) {
		this.transportCarno = transportCarno;
	}

	public String getPolicyAmount() {
		return policyAmount;
	}

	public void setPolicyAmount(String policyAmount) {
		this.policyAmount = policyAmount;
	}

	public String getPolicyPay() {
		return policyPay;
	}

	public void setPolicyPay(String policyPay) {
		this.policyPay = policyPay;
	}

	public void setProcTypeName(String procTypeName) {
		this.procTypeName = procTypeName;
	}

	public String getProcTypeName() {
		return procTypeName;
	}

	public void setPolicy_rate(String policy_rate) {
		this.policy_rate = policy_rate;
	}

	public String getPolicy_rate() {
		return policy_rate;
	}

	public void setPolicy_min_amount(String policy_min_amount) {
		this.policy_min_amount = policy_min_amount;
	}

	public String getPolicy_min_amount() {
		return policy_min_amount;
	}

	public void setInsurerName(String insurerName) {
		this.insurerName = insurerName;
	}

	public String getInsurerName() {
		return insurerName;
	}

	public void setFile_download_path(String file_download_path) {
		this.file_download_path = file_download_path;
	}

	public String getFile_download_path() {
		return file_download_path;
	}

	public void setInsurerDeclaration(String insurerDeclaration) {
		this.insurerDeclaration = insurerDeclaration;
	}

	public String getInsurerDeclaration() {
		return insurerDeclaration;
	}

	/**
	 * isInPolicyTime and isUpdate are Strings rather than booleans. Their getters return whatever
	 * flag text was set, or null if it was never set, so callers must compare the text themselves.
	 */
	public void setIsInPolicyTime(String isInPolicyTime) {
		this.isInPolicyTime = isInPolicyTime;
	}

	public String getIsInPolicyTime() {
		return isInPolicyTime;
	}

	public void setPolicyStatusDesc(String policyStatusDesc) {
		this.policyStatusDesc = policyStatusDesc;
	}

	public String getPolicyStatusDesc() {
		return policyStatusDesc;
	}

	public void setPolicyTimeDesc(String policyTimeDesc) {
		this.policyTimeDesc = policyTimeDesc;
	}

	public String getPolicyTimeDesc() {
		return policyTimeDesc;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

}
