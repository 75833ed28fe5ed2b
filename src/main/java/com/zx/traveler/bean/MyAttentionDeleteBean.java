package com.zx.traveler.bean;

/**
 * 我的关注：删除线路的应答。
 */
public class MyAttentionDeleteBean extends BaseResponseBean {
	public MyAttentionResultBean content;

	public MyAttentionResultBean getContent() {
		return content;
	}

	public void setContent(MyAttentionResultBean content) {
		this.content = content;
	}
}
