package com.zx.traveler.bean;

/** 一个评价项（如服务态度）的名称和平均分 */
public class MyCarGoodsTotalAppriseContentItemBean {
	private String classItemName;
	private float roundValue;

	public String getClassItemName() {
		return classItemName;
	}

	public float getRoundValue() {
		return roundValue;
	}

	public void setClassItemName(String classItemName) {
		this.classItemName = classItemName;
	}

	public void setRoundValue(float roundValue) {
		this.roundValue = roundValue;
	}
}
