/*
 * Plain data holder for one insurance policy's details, filled and read only through its getters
 * and setters, with no logic between them. Amounts and the premium id are longs. Places, names,
 * addresses, weight, ratio and status names are strings kept exactly as set. Several values come
 * as a code plus a display name, and the two are stored separately.
 */
package com.zx.traveler.bean;

public class InsuranceDetailCotentBean {
	private String deliveryBegin;
	private String desPlace;
	/**
	 * goodsMoney and premiumMoney are longs, so they read as 0 when never set rather than null.
	 */
	private long goodsMoney;
	private long premiumMoney;
	/**
	 * A long here and in the list item bean, so an id taken from a list entry carries over without
	 * conversion; InsuranceBean keeps it as a string.
	 */
	private long premiumId;
	private String goodsName;
	private String goodsNumber;
	private String goodsType;
	private String goodsWeight;
	private String holderAddr;
	private String holderName;
	/**
	 * A string rather than a boolean; whatever text is set comes back unchanged, and nothing here
	 * interprets it.
	 */
	private String isAgainTrue;
	private String orderId;
	private String plateNumber;
	private String premiumNo;
	private String premiumStsName;
	/**
	 * Kept as text; no premium is computed from it, and goodsMoney and premiumMoney are not
	 * checked against it.
	 */
	private String ratio;
	private String recognizeeAddr;
	private String recognizeeName;
	private String sourcePlace;
	private String transportNo;
	/**
	 * Numeric pay-way code held alongside pPayWayName. Setting one leaves the other untouched, so
	 * both must be set to stay consistent.
	 */
	private int pPayWay;
	private String pPayWayName;

	public String getDeliveryBegin() {
		return deliveryBegin;
	}

	public String getDesPlace() {
		return desPlace;
	}

	public long getGoodsMoney() {
		return goodsMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public String getHolderAddr() {
		return holderAddr;
	}

	public String getHolderName() {
		return holderName;
	}

	public String getIsAgainTrue() {
		return isAgainTrue;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPlateNumber() {
		return plateNumber;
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

	public String getPremiumStsName() {
		return premiumStsName;
	}

	public String getRatio() {
		return ratio;
	}

	public String getRecognizeeAddr() {
		return recognizeeAddr;
	}

	public String getRecognizeeName() {
		return recognizeeName;
	}

	public String getSourcePlace() {
		return sourcePlace;
	}

	public String getTransportNo() {
		return transportNo;
	}

	/**
	 * Named with a lowercase p after get, so a JavaBeans-style property name derived from it is
	 * pPayWay, matching the field.
	 */
	public int getpPayWay() {
		return pPayWay;
	}

	public String getpPayWayName() {
		return pPayWayName;
	}

	public void setDeliveryBegin(String deliveryBegin) {
		this.deliveryBegin = deliveryBegin;
	}

	public void setDesPlace(String desPlace) {
		this.desPlace = desPlace;
	}

	public void setGoodsMoney(long goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public void setHolderAddr(String holderAddr) {
		this.holderAddr = holderAddr;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public void setIsAgainTrue(String isAgainTrue) {
		this.isAgainTrue = isAgainTrue;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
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

	public void setPremiumStsName(String premiumStsName) {
		this.premiumStsName = premiumStsName;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public void setRecognizeeAddr(String recognizeeAddr) {
		this.recognizeeAddr = recognizeeAddr;
	}

	public void setRecognizeeName(String recognizeeName) {
		this.recognizeeName = recognizeeName;
	}

	public void setSourcePlace(String sourcePlace) {
		this.sourcePlace = sourcePlace;
	}

	public void setTransportNo(String transportNo) {
		this.transportNo = transportNo;
	}

	public void setpPayWay(int pPayWay) {
		this.pPayWay = pPayWay;
	}

	public void setpPayWayName(String pPayWayName) {
		this.pPayWayName = pPayWayName;
	}

}
