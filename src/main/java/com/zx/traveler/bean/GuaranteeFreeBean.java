/*
 * Adds to BaseResponseBean a single GuaranteeFreeContentBean, held in a public content field with
 * matching accessors.
 */
package com.zx.traveler.bean;

public class GuaranteeFreeBean extends BaseResponseBean {
	
	public GuaranteeFreeContentBean content;

	public GuaranteeFreeContentBean getContent() {
		return content;
	}

	public void setContent(GuaranteeFreeContentBean content) {
		this.content = content;
	}

	
}
