/*
 * Response bean whose content is an AgainPublishCarSourceContentBean, with a plain getter and
 * setter.
 */
package com.zx.traveler.bean;

public class AgainPublishCarSourceBean  extends BaseResponseBean{
	
	public AgainPublishCarSourceContentBean content;

	public AgainPublishCarSourceContentBean getContent() {
		return content;
	}

	public void setContent(AgainPublishCarSourceContentBean content) {
		this.content = content;
	}

}
