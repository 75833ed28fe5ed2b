/*
 * Wraps a RecMessContentBean as its content, on top of the fields inherited from BaseResponseBean.
 */
package com.zx.traveler.bean;

public class RecMessBean extends BaseResponseBean{
	
	public RecMessContentBean content;

	public RecMessContentBean getContent() {
		return content;
	}

	public void setContent(RecMessContentBean content) {
		this.content = content;
	}
	

}
