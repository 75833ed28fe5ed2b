/*
 * Wraps an AppriseTitleContentBean as a public content field on top of BaseResponseBean.
 */
package com.zx.traveler.bean;

/**
 * 评价标题
 *
 */
public class AppriseTitleBean extends BaseResponseBean{
	public AppriseTitleContentBean content;

	public AppriseTitleContentBean getContent() {
		return content;
	}

	public void setContent(AppriseTitleContentBean content) {
		this.content = content;
	}
}
