/*
 * Holds one result row as a flat set of fields, almost all Strings, with only the four credit
 * level and score fields as int; every accessor just reads or writes its field. Ids, phone
 * numbers, lengths and loads arrive and leave as text, so any numeric use needs parsing by the
 * caller, and comparisons stay string-based.
 */
package com.zx.traveler.bean;

public class SearchAnswerContentItemBean {
	private String blinkMan;
	private String blinkPhone;
	/**
	 * These two ints, with goodsCreditLevel and goodsCreditScore below, are the only primitive
	 * fields. They read 0 rather than null when never set, so an unset value can't be told apart
	 * from a real 0.
	 */
	private int carCreditLevel;
	private int carCreditScore;
	private String carId;
	/**
	 * carSourceId is a String here, while RegistContentBean holds a field of the same name as
	 * long. Moving a value between the two beans needs a conversion such as Long.parseLong, which
	 * throws NumberFormatException on non-numeric or null text.
	 */
	private String carSourceId;
	private String carSourceType;
	private String cavgEvaluation;
	/**
	 * The field name starts with a single lower-case letter followed by an upper-case one, so its
	 * accessors are getcCommentNum and setcCommentNum. Under JavaBeans rules that yields the
	 * property name cCommentNum, matching the field, while an accessor named getCCommentNum would
	 * yield CCommentNum instead.
	 */
	private String cCommentNum;
	private String cdesCountry;
	private String cdesCounty;
	private String cdesProvince;
	private String cdesRegion;
	private String clinkMan;
	private String cmobilePhone;
	private String copId;
	private String csourceCounty;
	private String csourceProvince;
	private String csourceRegion;
	/**
	 * cuserPriceUrl is stored as plain text with no format check.
	 */
	private String cuserPriceUrl;
	private String cuserType;
	private String eandw;
	private String examine;
	private int goodsCreditLevel;
	private int goodsCreditScore;
	/**
	 * isCarAudit, isCertification and isMatch are Strings, not booleans, so their accessors are
	 * getIs... rather than is..., and a check on them must compare text instead of testing a flag.
	 */
	private String isCarAudit;
	private String isCertification;
	private String isMatch;
	private String mobilePhone;
	private String nands;
	/**
	 * orgId is a String here, though RegistContentBean holds orgId as int.
	 */
	private String orgId;
	private String plateNumber;
	/**
	 * priceLong, vehicleLength and vehicleLoad are text as well. Sorting or comparing them as
	 * Strings orders them by characters, so "10" comes before "9".
	 */
	private String priceLong;
	private String pubPersonId;
	private String singleReturn;
	private String vehicleLength;
	private String vehicleLoad;
	private String vehicleStatus;
	/**
	 * vehicleType and vehicleStatus are free text, and no set of allowed values is enforced.
	 */
	private String vehicleType;

	public String getBlinkMan() {
		return blinkMan;
	}

	public String getBlinkPhone() {
		return blinkPhone;
	}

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

	public String getCdesCounty() {
		return cdesCounty;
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

	public String getCmobilePhone() {
		return cmobilePhone;
	}

	public String getCopId() {
		return copId;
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

	public String getCuserPriceUrl() {
		return cuserPriceUrl;
	}

	public String getCuserType() {
		return cuserType;
	}

	public String getEandw() {
		return eandw;
	}

	public String getExamine() {
		return examine;
	}

	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}

	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}

	public String getIsCarAudit() {
		return isCarAudit;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public String getIsMatch() {
		return isMatch;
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

	public String getSingleReturn() {
		return singleReturn;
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

	/**
	 * The cCommentNum accessors sit after the rest because a lower-case c sorts after every
	 * upper-case letter, so getV... comes before getc....
	 */
	public String getcCommentNum() {
		return cCommentNum;
	}

	public void setBlinkMan(String blinkMan) {
		this.blinkMan = blinkMan;
	}

	public void setBlinkPhone(String blinkPhone) {
		this.blinkPhone = blinkPhone;
	}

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

	public void setCdesCounty(String cdesCounty) {
		this.cdesCounty = cdesCounty;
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

	public void setCmobilePhone(String cmobilePhone) {
		this.cmobilePhone = cmobilePhone;
	}

	public void setCopId(String copId) {
		this.copId = copId;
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

	public void setCuserPriceUrl(String cuserPriceUrl) {
		this.cuserPriceUrl = cuserPriceUrl;
	}

	public void setCuserType(String cuserType) {
		this.cuserType = cuserType;
	}

	public void setEandw(String eandw) {
		this.eandw = eandw;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}

	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}

	public void setIsCarAudit(String isCarAudit) {
		this.isCarAudit = isCarAudit;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public void setIsMatch(String isMatch) {
		this.isMatch = isMatch;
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

	public void setSingleReturn(String singleReturn) {
		this.singleReturn = singleReturn;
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

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setcCommentNum(String cCommentNum) {
		this.cCommentNum = cCommentNum;
	}

}
