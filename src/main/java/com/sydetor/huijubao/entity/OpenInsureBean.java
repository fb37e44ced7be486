/*
 * Pairs an insurerId with its insurerName; toString returns only insurerName, so converting an
 * instance to text shows the name, or null when it was never set.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;

public class OpenInsureBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String insurerId;
	private String insurerName;

	public String getInsurerId() {
		return insurerId;
	}

	public void setInsurerId(String insurerId) {
		this.insurerId = insurerId;
	}

	@Override
	public String toString() {
		return insurerName;
	}

	public String getInsurerName() {
		return insurerName;
	}

	public void setInsurerName(String insurerName) {
		this.insurerName = insurerName;
	}

}
