/*
 * Holds the data of one insurance application as a single process-wide instance. getInstance()
 * always returns the same object, so values one caller sets through the setters stay visible to
 * every other caller until overwritten. Nothing resets the fields, so a new application starts
 * from whatever the previous one left unless each field is set again. Sums insured and premiums
 * are longs. The displayed minimum and maximum amounts, times, weight and identifiers are strings
 * that this class neither parses nor checks against each other.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

public class InsuranceBean implements Serializable {
	/**
	 * 被保人姓名
	 */
	private String inrant;
	/**
	 * 被保人身份证号
	 */
	private String inrantIdCard;
	/**
	 * 被保人手机
	 */
	private String inrantPhone;
	/**
	 * 被保人通讯地址
	 */
	private String inrantAddress;
	/**
	 * 车牌号
	 */
	private String carNumber;
	/**
	 * goodsBigType, goodsSmallType and goodsTypeId are stored independently; setting one never
	 * changes another.
	 */
	private String goodsBigType;
	private String goodsSmallType;
	private String specialArrangeInfo;
	/**
	 * 保险金额最高值
	 */
	private String showMaxMoney;
	/**
	 * 保险金额最低值
	 */
	private String showMinMoney;
	/**
	 * 托运时间
	 */
	private String showTransportTime;
	/**
	 * 托运时间
	 */
	private String transportTime;
	/**
	 * 运输方式
	 */
	private String transportType;
	/**
	 * Numeric counterpart stored apart from transportType. setTransportType does not update it,
	 * nor the reverse, so keeping the two consistent is up to the caller.
	 */
	private int transportTypeId;
	/**
	 * showWritePermisionTime and writPermisionTime are two independent strings, like
	 * showTransportTime and transportTime; neither is derived from the other here.
	 */
	private String showWritePermisionTime;
	private String writPermisionTime;
	/**
	 * 起运地址
	 */
	private String startAddress;
	/**
	 * 目的地地址
	 */
	private String endAddress;
	/**
	 * 订单号
	 */
	private String orderNumber;
	/**
	 * 包装
	 */
	private String packageNumber;

	private String goodsPubMan;

	/**
	 * 品名
	 */
	private String goodsName;

	/**
	 * 毛重
	 */
	private String goodsWeight;
	private String goodsTypeId;

	/**
	 * 实际保险金额
	 */
	private long inranceMoney;
	/**
	 * 实际保费总额
	 */
	private long payMoney;

	/**
	 * 主险类别
	 */
	private String mainInranceTypeValue;
	/**
	 * 附加险类别
	 */
	private String lesserInranceTypeValue;
	/**
	 * 附加险类别名称
	 */
	private String lesserInranceTypeName;
	/**
	 * Kept as a string here, whereas InsuranceDetailCotentBean and InsuranceListContentItemBean
	 * hold premiumId as a long, so moving the value between them needs a conversion.
	 */
	private String premiumId;

	// 单例
	private static final InsuranceBean single = new InsuranceBean();

	// 静态工厂方法
	public static InsuranceBean getInstance() {
		// Returns the instance created eagerly when the class is initialized, so it is never null
		// and never replaced.
		return single;
	}

	/**
	 * Private, so getInstance() is the only way to obtain an instance from outside the class.
	 */
	private InsuranceBean() {
		super();
	}

	public String getCarNumber() {
		return carNumber;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public String getGoodsBigType() {
		return goodsBigType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPubMan() {
		return goodsPubMan;
	}

	public String getGoodsSmallType() {
		return goodsSmallType;
	}

	public String getGoodsTypeId() {
		return goodsTypeId;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public long getInranceMoney() {
		return inranceMoney;
	}

	public String getInrant() {
		return inrant;
	}

	public String getInrantAddress() {
		return inrantAddress;
	}

	public String getInrantIdCard() {
		return inrantIdCard;
	}

	public String getInrantPhone() {
		return inrantPhone;
	}

	public String getLesserInranceTypeName() {
		return lesserInranceTypeName;
	}

	public String getLesserInranceTypeValue() {
		return lesserInranceTypeValue;
	}

	public String getMainInranceTypeValue() {
		return mainInranceTypeValue;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getPackageNumber() {
		return packageNumber;
	}

	public long getPayMoney() {
		return payMoney;
	}

	public String getPremiumId() {
		return premiumId;
	}

	public String getShowMaxMoney() {
		return showMaxMoney;
	}

	public String getShowMinMoney() {
		return showMinMoney;
	}

	public String getShowTransportTime() {
		return showTransportTime;
	}

	public String getShowWritePermisionTime() {
		return showWritePermisionTime;
	}

	public String getSpecialArrangeInfo() {
		return specialArrangeInfo;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getTransportTime() {
		return transportTime;
	}

	public String getTransportType() {
		return transportType;
	}

	public int getTransportTypeId() {
		return transportTypeId;
	}

	public String getWritPermisionTime() {
		return writPermisionTime;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public void setGoodsBigType(String goodsBigType) {
		this.goodsBigType = goodsBigType;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPubMan(String goodsPubMan) {
		this.goodsPubMan = goodsPubMan;
	}

	public void setGoodsSmallType(String goodsSmallType) {
		this.goodsSmallType = goodsSmallType;
	}

	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	/**
	 * Stored as given; nothing compares it with showMinMoney, showMaxMoney or payMoney.
	 */
	public void setInranceMoney(long inranceMoney) {
		this.inranceMoney = inranceMoney;
	}

	public void setInrant(String inrant) {
		this.inrant = inrant;
	}

	public void setInrantAddress(String inrantAddress) {
		this.inrantAddress = inrantAddress;
	}

	public void setInrantIdCard(String inrantIdCard) {
		this.inrantIdCard = inrantIdCard;
	}

	public void setInrantPhone(String inrantPhone) {
		this.inrantPhone = inrantPhone;
	}

	public void setLesserInranceTypeName(String lesserInranceTypeName) {
		this.lesserInranceTypeName = lesserInranceTypeName;
	}

	public void setLesserInranceTypeValue(String lesserInranceTypeValue) {
		this.lesserInranceTypeValue = lesserInranceTypeValue;
	}

	public void setMainInranceTypeValue(String mainInranceTypeValue) {
		this.mainInranceTypeValue = mainInranceTypeValue;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPackageNumber(String packageNumber) {
		this.packageNumber = packageNumber;
	}

	public void setPayMoney(long payMoney) {
		this.payMoney = payMoney;
	}

	public void setPremiumId(String premiumId) {
		this.premiumId = premiumId;
	}

	public void setShowMaxMoney(String showMaxMoney) {
		this.showMaxMoney = showMaxMoney;
	}

	public void setShowMinMoney(String showMinMoney) {
		this.showMinMoney = showMinMoney;
	}

	public void setShowTransportTime(String showTransportTime) {
		this.showTransportTime = showTransportTime;
	}

	public void setShowWritePermisionTime(String showWritePermisionTime) {
		this.showWritePermisionTime = showWritePermisionTime;
	}

	public void setSpecialArrangeInfo(String specialArrangeInfo) {
		this.specialArrangeInfo = specialArrangeInfo;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public void setTransportTime(String transportTime) {
		this.transportTime = transportTime;
	}

	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	public void setTransportTypeId(int transportTypeId) {
		this.transportTypeId = transportTypeId;
	}

	public void setWritPermisionTime(String writPermisionTime) {
		this.writPermisionTime = writPermisionTime;
	}

}
