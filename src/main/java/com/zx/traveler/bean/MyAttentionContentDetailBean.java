package com.zx.traveler.bean;

/**
 * 我的关注：一条线路的详情，lineType 2 为找货源的线路，1 为找车源的线路。
 */
public class MyAttentionContentDetailBean extends MyAttentionContentItemBean {
	public int lineType;

	public int getLineType() {
		return lineType;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}
}
