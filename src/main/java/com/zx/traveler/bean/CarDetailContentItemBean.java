/*
 * Stores forty-seven values in one flat object and offers a getter and setter pair for each. No
 * method holds logic, validation or shared state: each setter stores its argument as given and
 * each getter returns its own field unchanged. Fields can therefore be set and read in any order,
 * and nothing keeps related fields consistent with each other. Four values are int and the rest
 * are String, so numeric-looking text has to be parsed by whoever reads it.
 */
package com.zx.traveler.bean;

public class CarDetailContentItemBean {

	/**
	 * Every String field is null until its setter runs, and no setter rejects null or empty text,
	 * so readers must handle both cases.
	 */
	private String vehicleStatus;
	/**
	 * This is kept as text rather than a number, so a caller that needs arithmetic must parse it
	 * and decide what to do with null or non-numeric content.
	 */
	private String priceLong;
	private String eandw;
	private String desPlaceDtl;
	private String singleReturn;
	private String cuserPriceUrl;
	private String currentPosition;
	private String cuserType;
	private String orgId;
	private String carId;
	/**
	 * This is one of the four int fields. An int defaults to 0, so a record whose setter was never
	 * called reads back a score of 0 that cannot be told apart from a real zero.
	 */
	private int carCreditScore;
	private String csourceCounty;
	private String vehicleTrailer;
	private String clinkMan;
	private String csourceRegion;
	private String lightGoodsSquare;
	private String sourcePlaceDtl;
	/**
	 * This flag is a String rather than a boolean, as are isCertification and isCollect. A test
	 * must compare against the exact stored text and must allow for null.
	 */
	private String isCarAudit;
	/**
	 * vehicleType and vehicleStatus are Strings here, while CarItemBean in the same package stores
	 * them as int, so values moved between the two classes need conversion.
	 */
	private String vehicleType;
	private String carSourceId;
	private String csourceProvince;
	/**
	 * This has the same int default as carCreditScore, so an unset value reads back as 0.
	 */
	private int goodsCreditScore;
	private String plateNumber;
	private String isCertification;
	private String cavgEvaluation;
	private int goodsCreditLevel;
	private String carSourceType;
	private String tradeNum;
	private String pubSts;
	/**
	 * The field name starts with a lowercase letter followed by a capital, and its accessors are
	 * spelled getcCommentNum and setcCommentNum to match. Any lookup of this property by accessor
	 * name must use that exact spelling.
	 */
	private String cCommentNum;
	private String blinkMan;
	private String goTime;
	private String idleLoad;
	private String idleSquare;
	private String vehicleLoad;
	/**
	 * This follows the same naming pattern as cCommentNum, so its accessors are getcPic and
	 * setcPic.
	 */
	private String cPic;
	private String collectId;
	private String nands;
	private String blinkPhone;
	private String isCollect;
	private String cdesCountry;
	private String mobilePhone;
	private String pubPersonId;
	private String vehicleLength;
	private String cdesProvince;
	private int carCreditLevel;
	private String cdesRegion;

	public String getBlinkMan() {
		return blinkMan;
	}

	public String getBlinkPhone() {
		return blinkPhone;
	}

	/**
	 * Returns the raw stored int with no range check, so negative or out-of-scale levels pass
	 * straight through from the setter.
	 */
	public int getCarCreditLevel() {
		return carCreditLevel;
	}

	public int getCarCreditScore() {
		return carCreditScore;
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

	public String getCavgEvaluation() {
		return cavgEvaluation;
	}

	public String getCdesCountry() {
		return cdesCountry;
	}

	public String getCdesProvince() {
		return cdesProvince;
	}

	public String getCdesRegion() {
		return cdesRegion;
	}

	public String getClinkMan() {
		return clinkMan;
	}

	public String getCollectId() {
		return collectId;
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

	public String getCurrentPosition() {
		return currentPosition;
	}

	public String getCuserPriceUrl() {
		return cuserPriceUrl;
	}

	public String getCuserType() {
		return cuserType;
	}

	public String getDesPlaceDtl() {
		return desPlaceDtl;
	}

	public String getEandw() {
		return eandw;
	}

	public String getGoTime() {
		return goTime;
	}

	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}

	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}

	public String getIdleLoad() {
		return idleLoad;
	}

	public String getIdleSquare() {
		return idleSquare;
	}

	public String getIsCarAudit() {
		return isCarAudit;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getLightGoodsSquare() {
		return lightGoodsSquare;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNands() {
		return nands;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getPriceLong() {
		return priceLong;
	}

	public String getPubPersonId() {
		return pubPersonId;
	}

	public String getPubSts() {
		return pubSts;
	}

	public String getSingleReturn() {
		return singleReturn;
	}

	public String getSourcePlaceDtl() {
		return sourcePlaceDtl;
	}

	public String getTradeNum() {
		return tradeNum;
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

	public String getcCommentNum() {
		return cCommentNum;
	}

	public String getcPic() {
		return cPic;
	}

	public void setBlinkMan(String blinkMan) {
		this.blinkMan = blinkMan;
	}

	public void setBlinkPhone(String blinkPhone) {
		this.blinkPhone = blinkPhone;
	}

	/**
	 * Accepts any int, including negatives. Nothing ties this level to carCreditScore, so callers
	 * must keep the two consistent themselves.
	 */
	public void setCarCreditLevel(int carCreditLevel) {
		this.carCreditLevel = carCreditLevel;
	}

	public void setCarCreditScore(int carCreditScore) {
		this.carCreditScore = carCreditScore;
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

	public void setCavgEvaluation(String cavgEvaluation) {
		this.cavgEvaluation = cavgEvaluation;
	}

	public void setCdesCountry(String cdesCountry) {
		this.cdesCountry = cdesCountry;
	}

	public void setCdesProvince(String cdesProvince) {
		this.cdesProvince = cdesProvince;
	}

	public void setCdesRegion(String cdesRegion) {
		this.cdesRegion = cdesRegion;
	}

	public void setClinkMan(String clinkMan) {
		this.clinkMan = clinkMan;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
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

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public void setCuserPriceUrl(String cuserPriceUrl) {
		this.cuserPriceUrl = cuserPriceUrl;
	}

	public void setCuserType(String cuserType) {
		this.cuserType = cuserType;
	}

	public void setDesPlaceDtl(String desPlaceDtl) {
		this.desPlaceDtl = desPlaceDtl;
	}

	public void setEandw(String eandw) {
		this.eandw = eandw;
	}

	public void setGoTime(String goTime) {
		this.goTime = goTime;
	}

	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}

	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}

	public void setIdleLoad(String idleLoad) {
		this.idleLoad = idleLoad;
	}

	public void setIdleSquare(String idleSquare) {
		this.idleSquare = idleSquare;
	}

	public void setIsCarAudit(String isCarAudit) {
		this.isCarAudit = isCarAudit;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public void setLightGoodsSquare(String lightGoodsSquare) {
		this.lightGoodsSquare = lightGoodsSquare;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setNands(String nands) {
		this.nands = nands;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setPriceLong(String priceLong) {
		this.priceLong = priceLong;
	}

	public void setPubPersonId(String pubPersonId) {
		this.pubPersonId = pubPersonId;
	}

	public void setPubSts(String pubSts) {
		this.pubSts = pubSts;
	}

	public void setSingleReturn(String singleReturn) {
		this.singleReturn = singleReturn;
	}

	public void setSourcePlaceDtl(String sourcePlaceDtl) {
		this.sourcePlaceDtl = sourcePlaceDtl;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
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

	public void setcCommentNum(String cCommentNum) {
		this.cCommentNum = cCommentNum;
	}

	/**
	 * Like every other setter here, this assigns without checks, so a later call simply overwrites
	 * the earlier value.
	 */
	public void setcPic(String cPic) {
		this.cPic = cPic;
	}
}
