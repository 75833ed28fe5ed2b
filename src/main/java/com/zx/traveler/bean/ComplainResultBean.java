/*
 * Response wrapper for submitting a complaint, whose content holds a string successFlag. That
 * field is public and also has accessors, so it can be read or written either way.
 */
package com.zx.traveler.bean;

/**
 * 
 * 提交投诉单结果
 * 
 * 
 */
public class ComplainResultBean extends BaseResponseBean {
	private ComplainResultContentBean content;

	public ComplainResultContentBean getContent() {
		return content;
	}

	public void setContent(ComplainResultContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 提交投诉单结果中间类
	 * 
	 * 
	 */
	public class ComplainResultContentBean {

		/** 提交结果 */
		public String successFlag;

		/**
		 * @return the successFlag
		 */
		public String getSuccessFlag() {
			return successFlag;
		}

		/**
		 * @param successFlag the successFlag to set
		 */
		public void setSuccessFlag(String successFlag) {
			this.successFlag = successFlag;
		}
		
	}
	
}
