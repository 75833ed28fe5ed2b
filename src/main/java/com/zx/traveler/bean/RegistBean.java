/*
 * Wraps a RegistContentBean as its content, which stays null until set, on top of
 * BaseResponseBean's inherited fields.
 */
package com.zx.traveler.bean;

public class RegistBean extends BaseResponseBean {

	public RegistContentBean content;

	public RegistContentBean getContent() {
		return content;
	}

	public void setContent(RegistContentBean content) {
		this.content = content;
	}

}
