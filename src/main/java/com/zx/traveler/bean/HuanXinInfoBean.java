/*
 * Adds to BaseResponseBean a content object that holds a list of items, each with three String
 * values whose names start with hx. Both nested classes are non-static, so an item needs a content
 * instance and a content instance needs an outer HuanXinInfoBean.
 */
package com.zx.traveler.bean;

import java.util.List;

/**环信的信息实体类*/
public class HuanXinInfoBean extends BaseResponseBean {
	public HuanXinInfoContentBean content ;// 返回的内容
	
	public HuanXinInfoContentBean getContent() {
		return content;
	}
	public void setContent(HuanXinInfoContentBean content) {
		this.content = content;
	}

	/**
	 * Created through an outer bean, as in bean.new HuanXinInfoContentBean(); items and numRows
	 * are set independently.
	 */
	public class HuanXinInfoContentBean {

		public List<HuanXinInfoItemBean> items;
		public int numRows;
		public List<HuanXinInfoItemBean> getItems() {
			return items;
		}
		public int getNumRows() {
			return numRows;
		}
		public void setItems(List<HuanXinInfoItemBean> items) {
			this.items = items;
		}
		public void setNumRows(int numRows) {
			this.numRows = numRows;
		}

		/**
		 * Created through a content instance, as in content.new HuanXinInfoItemBean(); all three
		 * values are Strings that stay null until set.
		 */
		public class HuanXinInfoItemBean {
			public String hxNickName;
			public String hxUserId;
			public String hxUserType;
			public String getHxNickName() {
				return hxNickName;
			}
			public String getHxUserId() {
				return hxUserId;
			}
			public String getHxUserType() {
				return hxUserType;
			}
			public void setHxNickName(String hxNickName) {
				this.hxNickName = hxNickName;
			}
			public void setHxUserId(String hxUserId) {
				this.hxUserId = hxUserId;
			}
			public void setHxUserType(String hxUserType) {
				this.hxUserType = hxUserType;
			}
		}
	}
	 
}
