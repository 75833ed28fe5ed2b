/*
 * Response wrapper that adds one MapAroundInfoBean payload to the BaseResponseBean fields.
 */
package com.zx.traveler.bean;

public class MapAroundDataBean extends BaseResponseBean {

	public MapAroundInfoBean content;

	public MapAroundInfoBean getContent() {
		return content;
	}

	public void setContent(MapAroundInfoBean content) {
		this.content = content;
	}
	
	
}
