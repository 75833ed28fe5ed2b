/*
 * Response wrapper carrying one InsuranceDetailCotentBean in a public content field that the
 * accessors also read and write.
 */
package com.zx.traveler.bean;

public class InsuranceDetailBean extends BaseResponseBean{

	public InsuranceDetailCotentBean content;

	public InsuranceDetailCotentBean getContent() {
		return content;
	}

	public void setContent(InsuranceDetailCotentBean content) {
		this.content = content;
	}


}
