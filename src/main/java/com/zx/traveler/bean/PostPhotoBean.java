/*
 * Holds three text values, flowId, picUrl and pictureUrl, each with a plain getter and setter.
 * picUrl and pictureUrl are separate fields, so setting one leaves the other unchanged.
 */
package com.zx.traveler.bean;

public class PostPhotoBean {

	private String flowId;
	private String picUrl;

	private String pictureUrl;

	public String getFlowId() {
		return flowId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

}
