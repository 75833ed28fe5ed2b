/*
 * Extends BaseResponseBean with one content field of type PostPhotoBean.
 */
package com.zx.traveler.bean;

public class PhotoBean extends BaseResponseBean {
	public PostPhotoBean content;

	public PostPhotoBean getContent() {
		return content;
	}

	public void setContent(PostPhotoBean content) {
		this.content = content;
	}
}
