/*
 * Stores one car-source record as mutable text and does nothing else: each setter stores its
 * argument unchanged, and each getter returns the stored reference. Nothing validates, trims or
 * converts a value, so null, empty strings and numeric-looking text all pass through as given, and
 * an unset property reads as null. Callers fill an instance one property at a time and read it
 * back the same way.
 */
package com.zx.traveler.bean;

public class MyCarSourceItem {

	private static final long serialVersionUID = 1L;
	/**
	 * All 31 instance fields below are String, including ones whose names suggest numbers or
	 * times, such as vehicleLength, vehicleLoad, priceLong and pubTime. Any arithmetic, comparison
	 * or date handling must parse them first and must cope with null or non-numeric text.
	 */
	private String addEdMan;
	private String addEdTel;
	private String blinkMan;
	private String blinkPhone;
	private String carId;
	private String carSourceId;
	private String carSourceType;
	/**
	 * cdesCounty, cdesProvince and cdesRegion form one three-part group, and csourceCounty,
	 * csourceProvince and csourceRegion form a parallel one. No code ties the parts of a group
	 * together, so each part must be set on its own, and a partly filled group is accepted.
	 */
	private String cdesCounty;
	private String cdesProvince;
	private String cdesRegion;
	private String contactNumber;
	private String csourceCounty;
	private String csourceProvince;
	private String csourceRegion;
	/**
	 * desPlaceDtl and sourcePlaceDtl are separate free strings beside those groups; setting one
	 * changes no other field.
	 */
	private String desPlaceDtl;
	private String eandw;
	private String lightGoodsSquare;
	private String matchNum;
	private String nands;
	private String plateNumber;
	private String priceLong;
	private String pubSts;
	private String pubTime;
	private String singleReturn;
	private String sourcePlaceDtl;
	private String vehicleLength;
	/**
	 * Here vehicleLoad and vehicleStatus are String, while the collected-car item beans hold int
	 * for the same names. Copying between them needs a parse and a rule for null or blank text.
	 */
	private String vehicleLoad;
	private String vehicleStatus;
	private String vehicleTrailer;
	private String vehicleType;
	/**
	 * The accessors for cPic are getcPic and setcPic, which keep the lowercase c after get and
	 * set.
	 */
	private String cPic;

	/**
	 * Each getter below returns its field as stored, or null if the matching setter was never
	 * called.
	 */
	public String getAddEdMan() {
		return addEdMan;
	}

	public String getAddEdTel() {
		return addEdTel;
	}

	public String getBlinkMan() {
		return blinkMan;
	}

	public String getBlinkPhone() {
		return blinkPhone;
	}

	public String getCarId() {
		return carId;
	}

	public String getCarSourceId() {
		return carSourceId;
	}

	public String getCarSourceType() {
		return carSourceType;
	}

	public String getCdesCounty() {
		return cdesCounty;
	}

	public String getCdesProvince() {
		return cdesProvince;
	}

	public String getCdesRegion() {
		return cdesRegion;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getCsourceCounty() {
		return csourceCounty;
	}

	public String getCsourceProvince() {
		return csourceProvince;
	}

	public String getCsourceRegion() {
		return csourceRegion;
	}

	public String getDesPlaceDtl() {
		return desPlaceDtl;
	}

	public String getEandw() {
		return eandw;
	}

	public String getLightGoodsSquare() {
		return lightGoodsSquare;
	}

	public String getMatchNum() {
		return matchNum;
	}

	public String getNands() {
		return nands;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPriceLong() {
		return priceLong;
	}

	public String getPubSts() {
		return pubSts;
	}

	public String getPubTime() {
		return pubTime;
	}

	public String getSingleReturn() {
		return singleReturn;
	}

	public String getSourcePlaceDtl() {
		return sourcePlaceDtl;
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

	public String getVehicleTrailer() {
		return vehicleTrailer;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getcPic() {
		return cPic;
	}

	/**
	 * Each setter accepts any value, null included, and replaces the previous one. Nothing is
	 * notified of the change, so any copy or display of the old value must be refreshed by
	 * re-reading it.
	 */
	public void setAddEdMan(String addEdMan) {
		this.addEdMan = addEdMan;
	}

	public void setAddEdTel(String addEdTel) {
		this.addEdTel = addEdTel;
	}

	public void setBlinkMan(String blinkMan) {
		this.blinkMan = blinkMan;
	}

	public void setBlinkPhone(String blinkPhone) {
		this.blinkPhone = blinkPhone;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setCarSourceId(String carSourceId) {
		this.carSourceId = carSourceId;
	}

	public void setCarSourceType(String carSourceType) {
		this.carSourceType = carSourceType;
	}

	public void setCdesCounty(String cdesCounty) {
		this.cdesCounty = cdesCounty;
	}

	public void setCdesProvince(String cdesProvince) {
		this.cdesProvince = cdesProvince;
	}

	public void setCdesRegion(String cdesRegion) {
		this.cdesRegion = cdesRegion;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setCsourceCounty(String csourceCounty) {
		this.csourceCounty = csourceCounty;
	}

	public void setCsourceProvince(String csourceProvince) {
		this.csourceProvince = csourceProvince;
	}

	public void setCsourceRegion(String csourceRegion) {
		this.csourceRegion = csourceRegion;
	}

	public void setDesPlaceDtl(String desPlaceDtl) {
		this.desPlaceDtl = desPlaceDtl;
	}

	public void setEandw(String eandw) {
		this.eandw = eandw;
	}

	public void setLightGoodsSquare(String lightGoodsSquare) {
		this.lightGoodsSquare = lightGoodsSquare;
	}

	public void setMatchNum(String matchNum) {
		this.matchNum = matchNum;
	}

	public void setNands(String nands) {
		this.nands = nands;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPriceLong(String priceLong) {
		this.priceLong = priceLong;
	}

	public void setPubSts(String pubSts) {
		this.pubSts = pubSts;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setSingleReturn(String singleReturn) {
		this.singleReturn = singleReturn;
	}

	public void setSourcePlaceDtl(String sourcePlaceDtl) {
		this.sourcePlaceDtl = sourcePlaceDtl;
	}

	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	public void setVehicleLoad(String vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public void setVehicleTrailer(String vehicleTrailer) {
		this.vehicleTrailer = vehicleTrailer;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	/**
	 * Like the other setters this changes one field only. No method clears several fields at once,
	 * so resetting an item means calling each setter with null or building a new instance.
	 */
	public void setcPic(String cPic) {
		this.cPic = cPic;
	}

}
