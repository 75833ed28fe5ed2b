/*
 * Response bean that adds a typed AgainPublishContentBean content to BaseResponseBean.
 */
package com.zx.traveler.bean;

public class AgainPublishBean extends BaseResponseBean {

	public AgainPublishContentBean content;

	public AgainPublishContentBean getContent() {
		return content;
	}

	public void setContent(AgainPublishContentBean content) {
		this.content = content;
	}

}
