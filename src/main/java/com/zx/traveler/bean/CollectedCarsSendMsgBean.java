/*
 * Response wrapper for a bulk private message sent to saved vehicles. Its content class is a
 * non-static inner class, so each content instance needs an enclosing CollectedCarsSendMsgBean.
 */
package com.zx.traveler.bean;

/**
 * 
 * 获取私信群发结果
 * 
 * 
 */
public class CollectedCarsSendMsgBean extends BaseResponseBean {
	
	public CollectedCarsSendMsgContentBean content;

	public CollectedCarsSendMsgContentBean getContent() {
		return content;
	}

	public void setContent(CollectedCarsSendMsgContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 收藏车辆私信群发中间类
	 * 
	 * 
	 */
	public class CollectedCarsSendMsgContentBean {

		public String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

	}
	
}
