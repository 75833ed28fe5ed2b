/*
 * Wraps one CashAdvanceContentBean in a BaseResponseBean subtype, reachable through the public
 * field or its accessors.
 */
package com.zx.traveler.bean;

public class CashAdvanceBean extends BaseResponseBean {
	public CashAdvanceContentBean content;

	public CashAdvanceContentBean getContent() {
		return content;
	}

	public void setContent(CashAdvanceContentBean content) {
		this.content = content;
	}

}
