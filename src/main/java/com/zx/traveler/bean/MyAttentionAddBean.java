package com.zx.traveler.bean;

/**
 * 我的关注：新增或修改线路的应答。
 */
public class MyAttentionAddBean extends BaseResponseBean {
	public MyAttentionResultBean content;

	public MyAttentionResultBean getContent() {
		return content;
	}

	public void setContent(MyAttentionResultBean content) {
		this.content = content;
	}
}
