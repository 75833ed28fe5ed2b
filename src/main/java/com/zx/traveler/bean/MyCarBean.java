package com.zx.traveler.bean;

import java.util.List;

/**
 * 我的车辆列表的应答；content为一页车辆
 */
public class MyCarBean extends BaseResponseBean {

	public MyCarContentBean content;

	public MyCarContentBean getContent() {
		return content;
	}

	public static class MyCarContentBean {

		private boolean hasNext;
		private int totalNum;
		private List<CarItemBean> list;

		public boolean isHasNext() {
			return hasNext;
		}

		public int getTotalNum() {
			return totalNum;
		}

		public List<CarItemBean> getList() {
			return list;
		}
	}
}
