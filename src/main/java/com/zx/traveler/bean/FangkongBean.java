/*
 * Adds to BaseResponseBean a single FangkongContentBean, kept in a public content field with
 * matching accessors.
 */
package com.zx.traveler.bean;

public class FangkongBean extends BaseResponseBean {
	
	public FangkongContentBean content;

	public FangkongContentBean getContent() {
		return content;
	}

	public void setContent(FangkongContentBean content) {
		this.content = content;
	}
	
	

}
