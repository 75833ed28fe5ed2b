/*
 * Response wrapper for a list page: content is a MyListdata holding a row count, a has-next flag
 * and the items.
 */
package com.zx.traveler.bean;

import java.util.List;

public class IndexListBean extends BaseResponseBean{


	public MyListdata content;


	public MyListdata getContent() {
		return content;
	}

	public void setContent(MyListdata content) {
		this.content = content;
	}

	/**
	 * Static nested, so it can be created without an IndexListBean. numRows and hasNext are stored
	 * as given and are not computed from items.
	 */
	public static class MyListdata {
		public int numRows;
		public boolean hasNext;
		public List<ItemsBean> items;

		public List<ItemsBean> getItems() {
			return items;
		}

		public int getNumRows() {
			return numRows;
		}

		public boolean isHasNext() {
			return hasNext;
		}

		public void setHasNext(boolean hasNext) {
			this.hasNext = hasNext;
		}

		public void setItems(List<ItemsBean> items) {
			this.items = items;
		}

		public void setNumRows(int numRows) {
			this.numRows = numRows;
		}

	}

}
