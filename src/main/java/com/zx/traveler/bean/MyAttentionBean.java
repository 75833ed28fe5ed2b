package com.zx.traveler.bean;

/**
 * 我的关注：线路列表的应答。
 */
public class MyAttentionBean extends BaseResponseBean {
	public MyAttentionContentBean content;

	public MyAttentionContentBean getContent() {
		return content;
	}

	public void setContent(MyAttentionContentBean content) {
		this.content = content;
	}
}
