/*
 * Extends BaseResponseBean with a public ApplyInsuranceContentBean content field, which callers
 * can also reach through its getter and setter.
 */
package com.zx.traveler.bean;

public class ApplyInsuranceBean  extends BaseResponseBean{
	public ApplyInsuranceContentBean content;

	public ApplyInsuranceContentBean getContent() {
		return content;
	}

	public void setContent(ApplyInsuranceContentBean content) {
		this.content = content;
	}
}
