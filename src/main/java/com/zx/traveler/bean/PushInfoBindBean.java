/*
 * Extends BaseResponseBean with a content object holding a text info and a long pushRelatId. The
 * nested class is non-static, so each of its instances belongs to a PushInfoBindBean.
 */
package com.zx.traveler.bean;

public class PushInfoBindBean extends BaseResponseBean {
	public PushInfoBindContentBean content;

	public PushInfoBindContentBean getContent() {
		return content;
	}

	public void setContent(PushInfoBindContentBean content) {
		this.content = content;
	}

	public class PushInfoBindContentBean {
		public String info;
		/**
		 * Primitive long, so an id that was never set reads as 0.
		 */
		public long pushRelatId;

		public String getInfo() {
			return info;
		}

		public long getPushRelatId() {
			return pushRelatId;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public void setPushRelatId(long pushRelatId) {
			this.pushRelatId = pushRelatId;
		}

	}
}
