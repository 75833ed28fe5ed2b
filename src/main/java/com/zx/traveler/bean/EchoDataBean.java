/*
 * Adds to BaseResponseBean a single EchoDataContentBean, reachable through the public content
 * field or its accessors.
 */
package com.zx.traveler.bean;

public class EchoDataBean extends BaseResponseBean {
	
	public EchoDataContentBean content;

	public EchoDataContentBean getContent() {
		return content;
	}

	public void setContent(EchoDataContentBean content) {
		this.content = content;
	}
	 
}
