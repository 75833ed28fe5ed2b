/*
 * Adds to BaseResponseBean one GoodsBiddContentBean, held in a public content field also reached
 * through its accessors.
 */
package com.zx.traveler.bean;

public class GoodsBiddBean extends BaseResponseBean {
	
	public GoodsBiddContentBean content;

	public GoodsBiddContentBean getContent() {
		return content;
	}

	public void setContent(GoodsBiddContentBean content) {
		this.content = content;
	}
	
	 

}
