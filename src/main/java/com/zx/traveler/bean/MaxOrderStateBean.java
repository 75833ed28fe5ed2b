/*
 * Response wrapper that adds one MyresponseBean payload to the BaseResponseBean fields.
 */
package com.zx.traveler.bean;

public class MaxOrderStateBean extends BaseResponseBean{
	public MyresponseBean content;

	public MyresponseBean getContent() {
		return content;
	}

	public void setContent(MyresponseBean content) {
		this.content = content;
	}

	
	
}
