/*
 * Response wrapper for the customer's comment at unloading, holding a content object with two
 * strings, info and isOk. The content class is non-static, so creating one needs an enclosing
 * CommentBean instance.
 */
package com.zx.traveler.bean;

/** 
 * 车辆卸货 - 客户评价获取结果
 *
 *
 */
public class CommentBean extends BaseResponseBean {
	public CommentContentBean content;

	public CommentContentBean getContent() {
		return content;
	}

	public void setContent(CommentContentBean content) {
		this.content = content;
	}

	/** 
	 * 客户评价中间类
	 *
	 *
	 */
	public class CommentContentBean {
		/** 获取结果 */
		String info;
		/** 获取点评结果*/
		String isOk;

		public String getInfo() {
			return info;
		}

		public String getIsOk() {
			return isOk;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public void setIsOk(String isOk) {
			this.isOk = isOk;
		}
		
	}
	
}
