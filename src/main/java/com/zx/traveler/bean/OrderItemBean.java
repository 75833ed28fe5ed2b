/*
 * Holds one order record as plain mutable state. Each field has a getter that returns it as is and
 * a setter that overwrites it, with no checks, conversion or cross-field logic, so fields may be
 * read or written in any order. Several statuses exist twice, once as a code and once as display
 * text, and nothing here keeps the two in step. The price and most status codes are kept as
 * strings, while a few flags and ids are primitives or boxed Longs.
 */
package com.zx.traveler.bean;

public class OrderItemBean {

	/**
	 * Primitive int, so a new bean reads 0 here, which the code list beside it calls not
	 * cancelled, until a setter changes it.
	 */
	private int carOwnerConfirm;// :买车主标记是否取消 0：未取消  1：已取消(1)
	/**
	 * Primitive long starting at 0, so an owner id that was never set cannot be told apart from a
	 * real 0.
	 */
	private long carOwnerId;// :车主id(0)
	private String carsLinkBillId;// :车联系人证件ID(内容)
	private String carsLinkId;// :车联系人证件编码:
								// 1:身份证,2:护照,3:士官证,4:驾驶证,5:台湾同胞回乡证,6:军官证,7:警官证,8:其他证件(2)
	private String carsLinkName;// :车联系人(货主联系人)姓名(内容)
	private String carsPhone;// :车手机号码(内容)
	private String carsPubId;// :车源发布人证件编码：1:身份证,2:港澳通行证,3:台湾通行证,4:护照,5:海外人士通行证,6:工商执照(2)
	private String carsPubMan;// :车发布人(车主)姓名(内容)
	private String carsPubPhone;// :车发布人电话(内容)
	private String des;// 空车来源描述(3)
	private String eandDes;//:起运始发地描述(内容)
	private String eandSource;//:起运目的地描述(内容)
	private String emptyAccount;// :空车来源确认账号：也就是空车联系人电话(内容)
	/**
	 * Status code kept as a String, so compare it with equals against values such as "3", not by
	 * number; emptyStatusName is a separate field.
	 */
	private String emptyStatus;// :空车信息当前状态：1：已提交，2：已配载待确认，3：已确认待付款，4：已付款/待确认送达，5：空车已送达(3)
	private String emptyStatusName;// :空车信息当前状态中文(3)
	private long goodOwnerId;// :货主id(3)
	private String goodsDesDet;// :货源详情描述(内容)
	/**
	 * Boxed Long, so it stays null until set; unboxing a null from getGoodsId into a long throws
	 * NullPointerException.
	 */
	private Long goodsId;// :货源ID(0)
	private String goodsLinkName;// :货联系人(车主联系人)姓名(内容)
	private String goodsName;// :货物名称(内容)
	/**
	 * Starts at 0, which the code list beside it reads as not done.
	 */
	private int goodsOwnerConfirm;// :货主完成状态 0否 1是(1)
	private String goodsPhone;// :货手机号码(内容)
	private String goodsPubId;// :货发布人证件编号(2)
	private String goodsPubMan;// :货发布人(货主)姓名(内容)
	private String goodsPubPhone;// :货发布人电话(内容)
	private String infoAccount;// :信息费转账账号(内容)
	/**
	 * String code like emptyStatus; infoStatusName holds its display text and is set separately.
	 */
	private String infoStatus;// :信息费转账状态：1:保存,2：10分钟内未付款、3.:已付款、4：超时未付款（系统取消）、5：信息费转账到账账号(2)
	private String infoStatusName;// :信息费转账状态中文(3)
	private String liability;// :0:空车免责1:运输公司免责1:
	private String nandDes;// :运载终点描述(内容)
	private String nandSource;// :运载始发地描述(内容)
	private String orderAccount;// :货源来源确认账号：也就是货源联系人电话(内容)
	/**
	 * Primitive, so an unset order id reads as 0 rather than null.
	 */
	private long orderId;// 订单ID(3)
	private String orderState;// 订单状态(内容)
	/**
	 * Defaults to 0, which the list beside it names as the normal state, so a bean whose state was
	 * never set looks like a normal order; the text in orderState is not derived from this number.
	 */
	private int orderStateId;// :订单状态[0正常1取消2已转订单3撤下],当前订单状态状0时，才显示，当做货源(01)
	private String orderTime; // :订单创建时间(内容)
	private String orderTradeType;// :订单交易方式名称(内容)
	/**
	 * String code whose listed values run parallel to infoStatus but describe the order payment.
	 */
	private String payState;// :订单支付状态：1:保存,2：10分钟内未付款、3.:已付款、4：超时未付款（系统取消）、5：运费转账到共享账号2)
	/**
	 * Code only; payWayName holds the text, and setPayWay does not change it.
	 */
	private String payWay;// 支付方式：0：现金；1：皮卡币支付；2：微信；3：支付宝；(3)
	private String payWayName;// :订单支付类型名称(内容)
	private String plateNumber;// :车牌号(内容)
	/**
	 * Amount kept as text, so any sum or comparison needs parsing first, and a value that is not a
	 * number fails only at that point.
	 */
	private String price;// :订单金额(3)
	private String receiptPicId;// :收货人证件编号(2)
	private String receiptPicUrl;// :签收单图片Url(内容)
	private String receiveMan;// :收货人姓名(内容)
	private String receivePhone;// :收货人电话(内容)
	private String receiveUserId;// :收货人证件编号(内容)
	private String source;// :订单来源

	/**
	 * Boxed like goodsId, so null means not set.
	 */
	private Long sourceId;// 如果hsStatus=0，则该id为货源id

	public int getCarOwnerConfirm() {
		return carOwnerConfirm;
	}

	public long getCarOwnerId() {
		return carOwnerId;
	}

	public String getCarsLinkBillId() {
		return carsLinkBillId;
	}

	public String getCarsLinkId() {
		return carsLinkId;
	}

	public String getCarsLinkName() {
		return carsLinkName;
	}

	public String getCarsPhone() {
		return carsPhone;
	}

	public String getCarsPubId() {
		return carsPubId;
	}

	public String getCarsPubMan() {
		return carsPubMan;
	}

	public String getCarsPubPhone() {
		return carsPubPhone;
	}

	public String getDes() {
		return des;
	}

	public String getEandDes() {
		return eandDes;
	}

	public String getEandSource() {
		return eandSource;
	}

	public String getEmptyAccount() {
		return emptyAccount;
	}

	public String getEmptyStatus() {
		return emptyStatus;
	}

	public String getEmptyStatusName() {
		return emptyStatusName;
	}

	public long getGoodOwnerId() {
		return goodOwnerId;
	}

	public String getGoodsDesDet() {
		return goodsDesDet;
	}

	/**
	 * May return null; see goodsId before unboxing.
	 */
	public Long getGoodsId() {
		return goodsId;
	}

	public String getGoodsLinkName() {
		return goodsLinkName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsOwnerConfirm() {
		return goodsOwnerConfirm;
	}

	public String getGoodsPhone() {
		return goodsPhone;
	}

	public String getGoodsPubId() {
		return goodsPubId;
	}

	public String getGoodsPubMan() {
		return goodsPubMan;
	}

	public String getGoodsPubPhone() {
		return goodsPubPhone;
	}

	public String getInfoAccount() {
		return infoAccount;
	}

	public String getInfoStatus() {
		return infoStatus;
	}

	public String getInfoStatusName() {
		return infoStatusName;
	}

	public String getLiability() {
		return liability;
	}

	public String getNandDes() {
		return nandDes;
	}

	public String getNandSource() {
		return nandSource;
	}

	public String getOrderAccount() {
		return orderAccount;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public int getOrderStateId() {
		return orderStateId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderTradeType() {
		return orderTradeType;
	}

	public String getPayState() {
		return payState;
	}

	public String getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPrice() {
		return price;
	}

	public String getReceiptPicId() {
		return receiptPicId;
	}

	public String getReceiptPicUrl() {
		return receiptPicUrl;
	}

	public String getReceiveMan() {
		return receiveMan;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	public String getReceiveUserId() {
		return receiveUserId;
	}

	public String getSource() {
		return source;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public void setCarOwnerConfirm(int carOwnerConfirm) {
		this.carOwnerConfirm = carOwnerConfirm;
	}

	public void setCarOwnerId(long carOwnerId) {
		this.carOwnerId = carOwnerId;
	}

	public void setCarsLinkBillId(String carsLinkBillId) {
		this.carsLinkBillId = carsLinkBillId;
	}

	public void setCarsLinkId(String carsLinkId) {
		this.carsLinkId = carsLinkId;
	}

	public void setCarsLinkName(String carsLinkName) {
		this.carsLinkName = carsLinkName;
	}

	public void setCarsPhone(String carsPhone) {
		this.carsPhone = carsPhone;
	}

	public void setCarsPubId(String carsPubId) {
		this.carsPubId = carsPubId;
	}

	public void setCarsPubMan(String carsPubMan) {
		this.carsPubMan = carsPubMan;
	}

	public void setCarsPubPhone(String carsPubPhone) {
		this.carsPubPhone = carsPubPhone;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setEandDes(String eandDes) {
		this.eandDes = eandDes;
	}

	public void setEandSource(String eandSource) {
		this.eandSource = eandSource;
	}

	public void setEmptyAccount(String emptyAccount) {
		this.emptyAccount = emptyAccount;
	}

	/**
	 * Overwrites the code only; a caller that shows emptyStatusName must set that too, for example
	 * after setting "2" here.
	 */
	public void setEmptyStatus(String emptyStatus) {
		this.emptyStatus = emptyStatus;
	}

	public void setEmptyStatusName(String emptyStatusName) {
		this.emptyStatusName = emptyStatusName;
	}

	public void setGoodOwnerId(long goodOwnerId) {
		this.goodOwnerId = goodOwnerId;
	}

	public void setGoodsDesDet(String goodsDesDet) {
		this.goodsDesDet = goodsDesDet;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsLinkName(String goodsLinkName) {
		this.goodsLinkName = goodsLinkName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsOwnerConfirm(int goodsOwnerConfirm) {
		this.goodsOwnerConfirm = goodsOwnerConfirm;
	}

	public void setGoodsPhone(String goodsPhone) {
		this.goodsPhone = goodsPhone;
	}

	public void setGoodsPubId(String goodsPubId) {
		this.goodsPubId = goodsPubId;
	}

	public void setGoodsPubMan(String goodsPubMan) {
		this.goodsPubMan = goodsPubMan;
	}

	public void setGoodsPubPhone(String goodsPubPhone) {
		this.goodsPubPhone = goodsPubPhone;
	}

	public void setInfoAccount(String infoAccount) {
		this.infoAccount = infoAccount;
	}

	public void setInfoStatus(String infoStatus) {
		this.infoStatus = infoStatus;
	}

	public void setInfoStatusName(String infoStatusName) {
		this.infoStatusName = infoStatusName;
	}

	public void setLiability(String liability) {
		this.liability = liability;
	}

	public void setNandDes(String nandDes) {
		this.nandDes = nandDes;
	}

	public void setNandSource(String nandSource) {
		this.nandSource = nandSource;
	}

	public void setOrderAccount(String orderAccount) {
		this.orderAccount = orderAccount;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	/**
	 * Setting 1 here leaves orderState with whatever text it held before, because the two are
	 * written independently.
	 */
	public void setOrderStateId(int orderStateId) {
		this.orderStateId = orderStateId;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderTradeType(String orderTradeType) {
		this.orderTradeType = orderTradeType;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	/**
	 * Stores the text exactly as given, with no parsing or range check.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public void setReceiptPicId(String receiptPicId) {
		this.receiptPicId = receiptPicId;
	}

	public void setReceiptPicUrl(String receiptPicUrl) {
		this.receiptPicUrl = receiptPicUrl;
	}

	public void setReceiveMan(String receiveMan) {
		this.receiveMan = receiveMan;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	public void setReceiveUserId(String receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Accepts null, which clears the id.
	 */
	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

}
