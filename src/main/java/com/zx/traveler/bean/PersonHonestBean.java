/*
 * Extends BaseResponseBean with one content field of type PersonHonestContentBean, read and
 * written through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PersonHonestBean extends BaseResponseBean {

	public PersonHonestContentBean content;

	public PersonHonestContentBean getContent() {
		return content;
	}

	public void setContent(PersonHonestContentBean content) {
		this.content = content;
	}

}
