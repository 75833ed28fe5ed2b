/*
 * Response wrapper for a driver's vehicle change, holding one content object whose only field is a
 * string; the nested class is static, so it can be created without a ChangeCarBean.
 */
package com.zx.traveler.bean;

/** 
 * 司机变卡
 *
 *
 */
public class ChangeCarBean extends BaseResponseBean {
	public ChangeCarlContentBean content;

	public ChangeCarlContentBean getContent() {
		return content;
	}

	public void setContent(ChangeCarlContentBean content) {
		this.content = content;
	}

	/** 
	 * 司机变卡空信息
	 *
	 *
	 */
	public static class ChangeCarlContentBean {
		String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
		
	}
	
}
