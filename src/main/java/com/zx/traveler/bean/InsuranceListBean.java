/*
 * Response wrapper for one page of insurance entries, held in a public content field that is also
 * exposed by accessors.
 */
package com.zx.traveler.bean;

public class InsuranceListBean extends BaseResponseBean {
	public InsuranceListContentBean content;

	public InsuranceListContentBean getContent() {
		return content;
	}

	public void setContent(InsuranceListContentBean content) {
		this.content = content;
	}

}
