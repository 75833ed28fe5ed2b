/*
 * Extends BaseResponseBean with a content object whose single text field info carries the value
 * that the sample comment below calls the payment result url.
 */
package com.zx.traveler.bean;

public class PayforOutLineBean extends BaseResponseBean {
	/*
	 * { "errCode" : 0 "message" :ERROR_CODE_NONE "content" :{ "info" :<payment
	 * result url> } }
	 */
	public PayforOutLineContentBean content;

	public PayforOutLineContentBean getContent() {
		return content;
	}

	public void setContent(PayforOutLineContentBean content) {
		this.content = content;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing PayforOutLineBean.
	 */
	public class PayforOutLineContentBean {
		public String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

	}
}
