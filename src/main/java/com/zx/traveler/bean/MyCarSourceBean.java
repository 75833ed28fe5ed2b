package com.zx.traveler.bean;

import java.util.ArrayList;

/**
 * 我的车源列表应答：一页车源（items）、总条数（count）以及是否还有下一页（hasNext）。
 */
public class MyCarSourceBean extends BaseResponseBean {

	public MyCarSourceContent content;

	public MyCarSourceContent getContent() {
		return content;
	}

	public static class MyCarSourceContent {
		public boolean hasNext;
		public int count;
		public ArrayList<MyCarSourceItem> items;

		public boolean isHasNext() {
			return hasNext;
		}

		public int getCount() {
			return count;
		}

		public ArrayList<MyCarSourceItem> getItems() {
			return items;
		}
	}
}
