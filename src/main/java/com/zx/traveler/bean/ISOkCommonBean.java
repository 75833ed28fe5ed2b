/*
 * Response wrapper whose content holds a single isOK string, read through getContent().getIsOK().
 */
package com.zx.traveler.bean;

/**
 * 公共  产看是否
 * 
 *
 */
public class ISOkCommonBean extends BaseResponseBean {

	private ISOkCommonContentBean content;

	public ISOkCommonContentBean getContent() {
		return content;
	}

	public void setContent(ISOkCommonContentBean content) {
		this.content = content;
	}

	/**
	 * Declared without static, so each instance needs an enclosing ISOkCommonBean to be created.
	 */
	public class ISOkCommonContentBean {
		private String isOK;

		public String getIsOK() {
			return isOK;
		}

		public void setIsOK(String isOK) {
			this.isOK = isOK;
		}
	}

}
