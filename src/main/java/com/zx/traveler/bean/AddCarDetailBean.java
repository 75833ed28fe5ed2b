/*
 * Response bean that adds a typed AddCarDetailContentBean content to BaseResponseBean.
 */
package com.zx.traveler.bean;

public class AddCarDetailBean extends BaseResponseBean {

	public AddCarDetailContentBean content;

	public AddCarDetailContentBean getContent() {
		return content;
	}

	public void setContent(AddCarDetailContentBean content) {
		this.content = content;
	}

}
