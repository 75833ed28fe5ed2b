package com.zx.traveler.bean;

/**
 * 订单详情中的一条订单记录（车源、货源、双方联系人、费用与状态），由Gson按字段名读取
 */
public class OrderDetailContentItemBean {

	private int carCreditLevel;
	private String carDes;
	private String carLinkId;
	private String carOwnerCon;
	private String carSource;
	private String carSourceId;
	private String carsComNum;
	private String carsLinkBillId;
	private String carsLinkName;
	private String carsOwerId;
	private String carsOwerName;
	private String carsPhone;
	private String carsPubId;
	private String carsPubMan;
	private String carsPubPhone;
	private String carsStorePath;
	private String cyUserType;
	private String deliveryBegin;
	private String eandDes;
	private String emptyAccount;
	private String emptyStatus;
	private String emptyStatusName;
	private String goodsComNum;
	private int goodsCreditLevel;
	private String goodsDes;
	private String goodsDesDet;
	private String goodsId;
	private String goodsName;
	private String goodsOwnerCon;
	private String goodsOwnerId;
	private String goodsOwnerName;
	private String goodsPhone;
	private String goodsPubId;
	private String goodsPubMan;
	private String goodsPubPhone;
	private String goodsSource;
	private String goodsStorePath;
	private String goodsTypeName;
	private String goodsUserType;
	private String goodsWeight;
	private String goodslinkMan;
	private String infoAccount;
	private String infoStatus;
	private String infoStatusName;
	private String isCarAudit;
	private String isCertification;
	private String isGoodAudit;
	private String liability;
	private String nandDes;
	private String note;
	private String orderAccount;
	private String orderId;
	private String orderState;
	private String orderTradeType;
	private String payState;
	private String payStateName;
	private String payWay;
	private String payWayName;
	private String plateNumber;
	private String receiptPicUrl;
	private String receiveMan;
	private String receiveUserId;
	private String returnType;
	private String vehicleLength;
	private String vehicleLoad;
	private String vehicleStatus;
	private String vehicleType;
	private String volume;

	public int getCarCreditLevel() {
		return carCreditLevel;
	}

	public String getCarDes() {
		return carDes;
	}

	public String getCarLinkId() {
		return carLinkId;
	}

	public String getCarOwnerCon() {
		return carOwnerCon;
	}

	public String getCarSource() {
		return carSource;
	}

	public String getCarSourceId() {
		return carSourceId;
	}

	public String getCarsComNum() {
		return carsComNum;
	}

	public String getCarsLinkBillId() {
		return carsLinkBillId;
	}

	public String getCarsLinkName() {
		return carsLinkName;
	}

	public String getCarsOwerId() {
		return carsOwerId;
	}

	public String getCarsOwerName() {
		return carsOwerName;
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

	public String getCarsStorePath() {
		return carsStorePath;
	}

	public String getCyUserType() {
		return cyUserType;
	}

	public String getDeliveryBegin() {
		return deliveryBegin;
	}

	public String getEandDes() {
		return eandDes;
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

	public String getGoodsComNum() {
		return goodsComNum;
	}

	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}

	public String getGoodsDes() {
		return goodsDes;
	}

	public String getGoodsDesDet() {
		return goodsDesDet;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsOwnerCon() {
		return goodsOwnerCon;
	}

	public String getGoodsOwnerId() {
		return goodsOwnerId;
	}

	public String getGoodsOwnerName() {
		return goodsOwnerName;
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

	public String getGoodsSource() {
		return goodsSource;
	}

	public String getGoodsStorePath() {
		return goodsStorePath;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public String getGoodsUserType() {
		return goodsUserType;
	}

	public String getGoodsWeight() {
		return goodsWeight;
	}

	public String getGoodslinkMan() {
		return goodslinkMan;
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

	public String getIsCarAudit() {
		return isCarAudit;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public String getIsGoodAudit() {
		return isGoodAudit;
	}

	public String getLiability() {
		return liability;
	}

	public String getNandDes() {
		return nandDes;
	}

	public String getNote() {
		return note;
	}

	public String getOrderAccount() {
		return orderAccount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderTradeType() {
		return orderTradeType;
	}

	public String getPayState() {
		return payState;
	}

	public String getPayStateName() {
		return payStateName;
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

	public String getReceiptPicUrl() {
		return receiptPicUrl;
	}

	public String getReceiveMan() {
		return receiveMan;
	}

	public String getReceiveUserId() {
		return receiveUserId;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getVehicleLength() {
		return vehicleLength;
	}

	public String getVehicleLoad() {
		return vehicleLoad;
	}

	public String getVehicleStatus() {
		return vehicleStatus;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getVolume() {
		return volume;
	}
}
