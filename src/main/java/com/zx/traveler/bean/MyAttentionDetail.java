package com.zx.traveler.bean;

/**
 * 我的关注：一条线路详情的应答。
 */
public class MyAttentionDetail extends BaseResponseBean {
	public MyAttentionContentDetailBean content;

	public MyAttentionContentDetailBean getContent() {
		return content;
	}

	public void setContent(MyAttentionContentDetailBean content) {
		this.content = content;
	}
}
