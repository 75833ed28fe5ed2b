/*
 * Holds one list of GoodsTypeContentTotalBean groups in bigItmeList, whose accessor names keep the
 * field's spelling.
 */
package com.zx.traveler.bean;

import java.util.List;

public class GoodsTypeContentBean {
	
	private List<GoodsTypeContentTotalBean> bigItmeList;

	public List<GoodsTypeContentTotalBean> getBigItmeList() {
		return bigItmeList;
	}

	public void setBigItmeList(List<GoodsTypeContentTotalBean> bigItmeList) {
		this.bigItmeList = bigItmeList;
	}
	
}
