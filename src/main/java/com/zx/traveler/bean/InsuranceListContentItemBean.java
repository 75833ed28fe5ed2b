/*
 * Summary row for one insurance entry in a list page, a plain holder whose getters return exactly
 * what the setters stored.
 */
package com.zx.traveler.bean;

public class InsuranceListContentItemBean {
	/**
	 * A long, the same type as premiumId in InsuranceDetailCotentBean, so a row's id can be handed
	 * on unchanged.
	 */
	private long premiumId;
	private String applyDate;
	/**
	 * goodsMoney and premiumMoney are longs and read as 0 when absent, not null.
	 */
	private long goodsMoney;
	private long premiumMoney;
	private String goodsNumber;
	private String recognizeeName;
	private String isAgainTrue;
	private String premiumNo;
	/**
	 * Numeric status code paired with premiumStsName. Each setter updates only its own field, so
	 * the code and its name can disagree if only one is set.
	 */
	private int premiumSts;
	private String premiumStsName;
	/**
	 * Same code-plus-name split as the status: pPayWay and pPayWayName are independent fields,
	 * with accessors spelled getpPayWay and setpPayWay.
	 */
	private int pPayWay;
	private String pPayWayName;

	public String getApplyDate() {
		return applyDate;
	}

	public long getGoodsMoney() {
		return goodsMoney;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public String getIsAgainTrue() {
		return isAgainTrue;
	}

	public long getPremiumId() {
		return premiumId;
	}

	public long getPremiumMoney() {
		return premiumMoney;
	}

	public String getPremiumNo() {
		return premiumNo;
	}

	public int getPremiumSts() {
		return premiumSts;
	}

	public String getPremiumStsName() {
		return premiumStsName;
	}

	public String getRecognizeeName() {
		return recognizeeName;
	}

	public int getpPayWay() {
		return pPayWay;
	}

	public String getpPayWayName() {
		return pPayWayName;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setGoodsMoney(long goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setIsAgainTrue(String isAgainTrue) {
		this.isAgainTrue = isAgainTrue;
	}

	public void setPremiumId(long premiumId) {
		this.premiumId = premiumId;
	}

	public void setPremiumMoney(long premiumMoney) {
		this.premiumMoney = premiumMoney;
	}

	public void setPremiumNo(String premiumNo) {
		this.premiumNo = premiumNo;
	}

	public void setPremiumSts(int premiumSts) {
		this.premiumSts = premiumSts;
	}

	public void setPremiumStsName(String premiumStsName) {
		this.premiumStsName = premiumStsName;
	}

	public void setRecognizeeName(String recognizeeName) {
		this.recognizeeName = recognizeeName;
	}

	public void setpPayWay(int pPayWay) {
		this.pPayWay = pPayWay;
	}

	public void setpPayWayName(String pPayWayName) {
		this.pPayWayName = pPayWayName;
	}

}
