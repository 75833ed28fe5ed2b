/*
 * Response wrapper for shared common information; its private content field holds a non-static
 * inner class with a single info string.
 */
package com.zx.traveler.bean;

/**
 * 
 * 获取公共信息
 * 
 * 
 */
public class CommonInfoBean extends BaseResponseBean {
	private CommonInfoContentBean content;

	public CommonInfoContentBean getContent() {
		return content;
	}

	public void setContent(CommonInfoContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 获取公共信息内容
	 * 
	 * 
	 */
	public class CommonInfoContentBean {
		
		private String info;

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

	}
	
}
