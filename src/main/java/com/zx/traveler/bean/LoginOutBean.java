/*
 * Response wrapper whose payload type is EmptyBean, on top of the BaseResponseBean fields.
 */
package com.zx.traveler.bean;

public class LoginOutBean extends BaseResponseBean {
	
	public EmptyBean content;

	public EmptyBean getContent() {
		return content;
	}

	public void setContent(EmptyBean content) {
		this.content = content;
	} 
	
	

}
