/*
 * Response wrapper for submitting feedback, whose content object carries a single string
 * successFlag. The content class is a non-static inner class, so it can only be created with an
 * enclosing CoupleBackBean.
 */
package com.zx.traveler.bean;

/**
 * 
 * 提交反馈结果
 * 
 * 
 */
public class CoupleBackBean extends BaseResponseBean {
	
	public CoupleBackContentBean content;

	public CoupleBackContentBean getContent() {
		return content;
	}

	public void setContent(CoupleBackContentBean content) {
		this.content = content;
	}

	/**
	 * 
	 * 提交反馈结果中间类
	 * 
	 * 
	 */
	public class CoupleBackContentBean {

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
