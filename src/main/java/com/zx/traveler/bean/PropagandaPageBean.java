/*
 * Extends BaseResponseBean with one content field of type PropagandaPageContentBean, read and
 * written through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class PropagandaPageBean extends BaseResponseBean {

	public PropagandaPageContentBean content;

	public PropagandaPageContentBean getContent() {
		return content;
	}

	public void setContent(PropagandaPageContentBean content) {
		this.content = content;
	}

}
