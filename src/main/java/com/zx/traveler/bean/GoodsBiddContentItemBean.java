package com.zx.traveler.bean;

/** 竞价货源的报价概况：当前最低报价（元）、报价次数和竞价截止时间 */
public class GoodsBiddContentItemBean {
	private String biddLowestPrice;
	private int count;
	private String endTime;

	public String getBiddLowestPrice() {
		return biddLowestPrice;
	}

	public int getCount() {
		return count;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setBiddLowestPrice(String biddLowestPrice) {
		this.biddLowestPrice = biddLowestPrice;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
