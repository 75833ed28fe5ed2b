/*
 * Holds the content of an AgainPublishCarSourceBean: contact, route, vehicle and price fields in a
 * plain mutable bean with one getter and one setter per field. Nothing here validates or converts
 * values, so callers get exactly what was set.
 */
package com.zx.traveler.bean;

public class AgainPublishCarSourceContentBean {

	private String addedMan;// 联系人
	private String addedTel;// 联系电话
	/**
	 * carId and carSourceId are primitive longs, so an unset id reads as 0 rather than null, and
	 * an absent id can't be told apart from an id of 0.
	 */
	private long carId;// 车辆Id
	private long carSourceId;// 车源Id
	private String carSourceTypeName;// 车源类型名称
	private String desCountyName;// 目的地县
	private String desPlaceDtl;// 目的地详细地址
	private String desProvinceName;// 目的地省名称
	private String desRegionName;// 目的地市名称
	/**
	 * idleLoad, idleSquare and lightGoodsSquare are kept as text. Any numeric use needs parsing by
	 * the caller, which fails on null or empty values.
	 */
	private String idleLoad;// 空载距离
	private String idleSquare;// 车箱容积
	private String lightGoodsSquare;// 轻货容积
	private String linkbillId;// 电子回单ID
	private String linkname;// 车主名字
	private String plateNumber;// 车牌号码
	/**
	 * Kept as a String; nothing here checks that it holds a number.
	 */
	private String priceLong;// 全程价格
	private String sourceCountyName;// 发货人县名称
	private String sourcePlaceDtl;// 发货人详细地址
	private String sourceProvinceName;// 发货人省名称
	private String sourceRegionName;// 发货人市名称
	/**
	 * vehicleLength is text, while vehicleLoad and vehicleStatus below are ints.
	 */
	private String vehicleLength;// 车长
	/**
	 * The int fields default to 0 when never set.
	 */
	private int vehicleLoad;// 载重
	private int vehicleStatus;// 车况

	/**
	 * The getters return the stored values as they are; unset String fields come back null.
	 */
	public String getAddedMan() {
		return addedMan;
	}

	public String getAddedTel() {
		return addedTel;
	}

	public long getCarId() {
		return carId;
	}

	public long getCarSourceId() {
		return carSourceId;
	}

	public String getCarSourceTypeName() {
		return carSourceTypeName;
	}

	public String getDesCountyName() {
		return desCountyName;
	}

	public String getDesPlaceDtl() {
		return desPlaceDtl;
	}

	public String getDesProvinceName() {
		return desProvinceName;
	}

	public String getDesRegionName() {
		return desRegionName;
	}

	public String getIdleLoad() {
		return idleLoad;
	}

	public String getIdleSquare() {
		return idleSquare;
	}

	public String getLightGoodsSquare() {
		return lightGoodsSquare;
	}

	public String getLinkbillId() {
		return linkbillId;
	}

	public String getLinkname() {
		return linkname;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPriceLong() {
		return priceLong;
	}

	public String getSourceCountyName() {
		return sourceCountyName;
	}

	public String getSourcePlaceDtl() {
		return sourcePlaceDtl;
	}

	public String getSourceProvinceName() {
		return sourceProvinceName;
	}

	public String getSourceRegionName() {
		return sourceRegionName;
	}

	public String getVehicleLength() {
		return vehicleLength;
	}

	public int getVehicleLoad() {
		return vehicleLoad;
	}

	public int getVehicleStatus() {
		return vehicleStatus;
	}

	/**
	 * The setters assign without checks, so null and empty strings are accepted.
	 */
	public void setAddedMan(String addedMan) {
		this.addedMan = addedMan;
	}

	public void setAddedTel(String addedTel) {
		this.addedTel = addedTel;
	}

	public void setCarId(long carId) {
		this.carId = carId;
	}

	public void setCarSourceId(long carSourceId) {
		this.carSourceId = carSourceId;
	}

	public void setCarSourceTypeName(String carSourceTypeName) {
		this.carSourceTypeName = carSourceTypeName;
	}

	public void setDesCountyName(String desCountyName) {
		this.desCountyName = desCountyName;
	}

	public void setDesPlaceDtl(String desPlaceDtl) {
		this.desPlaceDtl = desPlaceDtl;
	}

	public void setDesProvinceName(String desProvinceName) {
		this.desProvinceName = desProvinceName;
	}

	public void setDesRegionName(String desRegionName) {
		this.desRegionName = desRegionName;
	}

	public void setIdleLoad(String idleLoad) {
		this.idleLoad = idleLoad;
	}

	public void setIdleSquare(String idleSquare) {
		this.idleSquare = idleSquare;
	}

	public void setLightGoodsSquare(String lightGoodsSquare) {
		this.lightGoodsSquare = lightGoodsSquare;
	}

	public void setLinkbillId(String linkbillId) {
		this.linkbillId = linkbillId;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPriceLong(String priceLong) {
		this.priceLong = priceLong;
	}

	public void setSourceCountyName(String sourceCountyName) {
		this.sourceCountyName = sourceCountyName;
	}

	public void setSourcePlaceDtl(String sourcePlaceDtl) {
		this.sourcePlaceDtl = sourcePlaceDtl;
	}

	public void setSourceProvinceName(String sourceProvinceName) {
		this.sourceProvinceName = sourceProvinceName;
	}

	public void setSourceRegionName(String sourceRegionName) {
		this.sourceRegionName = sourceRegionName;
	}

	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	/**
	 * Takes any int, negatives and 0 included.
	 */
	public void setVehicleLoad(int vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	/**
	 * Takes any int; no range of valid states is enforced here.
	 */
	public void setVehicleStatus(int vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}
}
