/*
 * Extends BaseResponseBean with one content field of type RaiseTimesContentBean, read and written
 * through a plain getter and setter.
 */
package com.zx.traveler.bean;

public class RaiseTimesBean extends BaseResponseBean {

	public RaiseTimesContentBean content;

	public RaiseTimesContentBean getContent() {
		return content;
	}

	public void setContent(RaiseTimesContentBean content) {
		this.content = content;
	}

}
