package com.zx.traveler.bean;

/**
 * 删除推送消息的应答：content 为 "Y" 时删除成功。
 */
public class DeletePushInfoBean extends BaseResponseBean {
	public String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
