/*
 * Holds six order-count values as strings, each with a plain getter and setter, plus a toString
 * that prints all six. Nothing here converts or checks them, so a caller that needs a number must
 * parse it and handle null or non-numeric text itself.
 */
package com.zx.traveler.bean;

public class MyOrderCountContentBean {
	private String carsCount;
	private String count;
	private String goodsCount;
	private String hisCount;
	private String pendCount;
	
	public String getCarsCount() {
		return carsCount;
	}
	public String getCount() {
		return count;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getHisCount() {
		return hisCount;
	}

	public String getPendCount() {
		return pendCount;
	}

	public String getProcessCount() {
		return processCount;
	}

	private String processCount;
	public void setCarsCount(String carsCount) {
		this.carsCount = carsCount;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setHisCount(String hisCount) {
		this.hisCount = hisCount;
	}

	public void setPendCount(String pendCount) {
		this.pendCount = pendCount;
	}

	public void setProcessCount(String processCount) {
		this.processCount = processCount;
	}
	/**
	 * Prints count first and the rest in an order unlike the field order; a field never set shows
	 * as null.
	 */
	@Override
	public String toString() {
		return "MyOrderCountContentBean [count=" + count + ", pendCount="
				+ pendCount + ", processCount=" + processCount + ", hisCount="
				+ hisCount + ", carsCount=" + carsCount + ", goodsCount="
				+ goodsCount + "]";
	}
	 
}
