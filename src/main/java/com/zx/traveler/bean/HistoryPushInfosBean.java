/*
 * Adds to BaseResponseBean one HistoryPushInfosContentBean, a paged list of
 * HistoryPushInfosItemBean declared as an inner class here. The inner class is not static, so each
 * of its instances belongs to an enclosing HistoryPushInfosBean.
 */
package com.zx.traveler.bean;

import java.util.List;

public class HistoryPushInfosBean extends BaseResponseBean{
	public HistoryPushInfosContentBean content ;

	public HistoryPushInfosContentBean getContent() {
		return content;
	}

	public void setContent(HistoryPushInfosContentBean content) {
		this.content = content;
	}
	
	/**
	 * Being a non-static inner class, it can only be created through an outer instance, as in
	 * bean.new HistoryPushInfosContentBean().
	 */
	public class HistoryPushInfosContentBean {

		/**
		 * Paging values are public ints that read 0 until set; none is checked against the size of
		 * items.
		 */
		public int count;
		public boolean hasNext;
		public List<HistoryPushInfosItemBean> items;
		public int numRows;
		public int page;
		public int totalNum;
		public int getCount() {
			return count;
		}
		public List<HistoryPushInfosItemBean> getItems() {
			return items;
		}
		public int getNumRows() {
			return numRows;
		}
		public int getPage() {
			return page;
		}
		public int getTotalNum() {
			return totalNum;
		}
		public boolean isHasNext() {
			return hasNext;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}
		public void setItems(List<HistoryPushInfosItemBean> items) {
			this.items = items;
		}
		public void setNumRows(int numRows) {
			this.numRows = numRows;
		}
		public void setPage(int page) {
			this.page = page;
		}
		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
	}
	 
}
