/*
 * Response wrapper that adds the login payload to the BaseResponseBean fields.
 */
package com.zx.traveler.bean;

public class LoginBean extends BaseResponseBean {
	public LoginContentBean content;

	public LoginContentBean getContent() {
		return content;
	}

	public void setContent(LoginContentBean content) {
		this.content = content;
	}
	
}
