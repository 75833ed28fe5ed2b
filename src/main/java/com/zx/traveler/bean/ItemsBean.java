/*
 * Flat, serializable record for one list entry, with only getters, setters and toString and no
 * logic of its own. Most fields come in parallel groups prefixed c and h, such as the county,
 * province and region sets, link man, user type, price URL and comment count. Every value is a
 * String except the four credit level and score ints. Nothing is parsed, checked or derived, so
 * callers must interpret each string themselves.
 */
package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * Serializable lets instances be written with ObjectOutputStream or passed where a Serializable is
 * required; every field is a String or an int, so no field prevents serialization.
 */
public class ItemsBean implements Serializable{

	/**
	 * Fixing the UID keeps streams written before a field was added or removed readable, with
	 * missing fields left at null or 0; removing it makes Java derive an ID from the class shape,
	 * and any field change would then break reading older data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The second letter is capitalised, which is why its accessors are getcCommentNum and
	 * setcCommentNum; renaming them to the usual capitalised form changes the property name that
	 * getter-based tools derive.
	 */
	private String cCommentNum;
	private String carId;
	private String carSourceId;
	private String carSourceType;
	/**
	 * eandw and nands are plain strings; the class never reads or combines them.
	 */
	private String eandw;
	private String nands;
	/**
	 * Average evaluations are held as text, so any numeric use needs parsing by the caller, and an
	 * unset value reads as null.
	 */
	private String cavgEvaluation;
	/**
	 * The cdes county, province and region strings parallel the hdes group below; each field is
	 * set on its own, and none is filled from another.
	 */
	private String cdesCounty;
	private String cdesProvince;
	private String cdesRegion;
	/**
	 * clinkMan, hlinkMan and blinkMan are independent strings; setting one leaves the others
	 * untouched.
	 */
	private String clinkMan;
	private String cuserType;
	/**
	 * csource county, province and region parallel the hsource group; a missing level simply stays
	 * null.
	 */
	private String csourceCounty;
	private String csourceProvince;
	private String csourceRegion;
	/**
	 * Stored as any string, with no check that it forms a valid URL.
	 */
	private String cuserPriceUrl;
	/**
	 * deliveryBegin is text, not a date type, so ordering or comparing dates needs parsing
	 * elsewhere.
	 */
	private String deliveryBegin;
	private String goodsId;
	private String goodsName;
	private String goodsType;
	/**
	 * Like cCommentNum, the second letter is capitalised, giving gethCommentNum and
	 * sethCommentNum.
	 */
	private String hCommentNum;
	private String havgEvaluation;
	private String hdesCounty;
	private String hdesProvince;
	private String hdesRegion;
	private String hlinkMan;
	private String hsourceCounty;
	private String hsourceProvince;
	private String hsourceRegion;
	private String huserPriceUrl;
	private String huserType;
	/**
	 * isBidd, isMatch, isCertification, isCarAudit and isGoodAudit are strings, not booleans, so
	 * checks must compare string content, and an unset flag reads as null rather than false.
	 */
	private String isBidd;
	private String singleReturn;
	/**
	 * Vehicle length, status and type are free text; no unit or allowed set is enforced here.
	 */
	private String vehicleLength;
	private String vehicleStatus;
	private String vehicleType;
	/**
	 * Numeric-looking values such as weight, volume and priceLong are strings, so callers must
	 * handle empty or non-numeric text when parsing.
	 */
	private String weight;
	private String isMatch;
	/**
	 * pubDate is text; the class applies no date format.
	 */
	private String pubDate;
	private String blinkMan;
	private String blinkPhone;
	private String priceLong;
	private String isCertification;
	private String isCarAudit;
	private String isGoodAudit;
	private String volume;
	
	/**
	 * Neither phone field appears in toString, and hmobilPhone is spelled without the second e,
	 * which its accessors follow.
	 */
	private String cmobilePhone;
	private String hmobilPhone;
	/**
	 * The four credit ints default to 0, so an unset level or score cannot be told apart from a
	 * real 0.
	 */
	private int goodsCreditLevel;
	private int goodsCreditScore;
	private int carCreditLevel;
	private int carCreditScore;
	/**
	 * orgId is also left out of toString.
	 */
	private String orgId;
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
	public String getDeliveryBegin() {
		return deliveryBegin;
	}
	public String getEandw() {
		return eandw;
	}
	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}
	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public String getHavgEvaluation() {
		return havgEvaluation;
	}
	public String getHdesCounty() {
		return hdesCounty;
	}
	public String getHdesProvince() {
		return hdesProvince;
	}
	public String getHdesRegion() {
		return hdesRegion;
	}
	public String getHlinkMan() {
		return hlinkMan;
	}
	public String getHmobilPhone() {
		return hmobilPhone;
	}
	public String getHsourceCounty() {
		return hsourceCounty;
	}
	public String getHsourceProvince() {
		return hsourceProvince;
	}
	public String getHsourceRegion() {
		return hsourceRegion;
	}
	public String getHuserPriceUrl() {
		return huserPriceUrl;
	}
	public String getHuserType() {
		return huserType;
	}
	public String getIsBidd() {
		return isBidd;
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
	public String getIsMatch() {
		return isMatch;
	}
	public String getNands() {
		return nands;
	}
	public String getOrgId() {
		return orgId;
	}
	public String getPriceLong() {
		return priceLong;
	}
	public String getPubDate() {
		return pubDate;
	}
	
	public String getSingleReturn() {
		return singleReturn;
	}
	public String getVehicleLength() {
		return vehicleLength;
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
	public String getWeight() {
		return weight;
	}
	/**
	 * Returns the raw count string; null if never set.
	 */
	public String getcCommentNum() {
		return cCommentNum;
	}
	public String gethCommentNum() {
		return hCommentNum;
	}
	/**
	 * Like every setter here, this stores the value as given, null included, with no validation.
	 */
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
	public void setDeliveryBegin(String deliveryBegin) {
		this.deliveryBegin = deliveryBegin;
	}
	public void setEandw(String eandw) {
		this.eandw = eandw;
	}
	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}
	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setHavgEvaluation(String havgEvaluation) {
		this.havgEvaluation = havgEvaluation;
	}
	public void setHdesCounty(String hdesCounty) {
		this.hdesCounty = hdesCounty;
	}
	public void setHdesProvince(String hdesProvince) {
		this.hdesProvince = hdesProvince;
	}
	public void setHdesRegion(String hdesRegion) {
		this.hdesRegion = hdesRegion;
	}
	public void setHlinkMan(String hlinkMan) {
		this.hlinkMan = hlinkMan;
	}
	public void setHmobilPhone(String hmobilPhone) {
		this.hmobilPhone = hmobilPhone;
	}
	public void setHsourceCounty(String hsourceCounty) {
		this.hsourceCounty = hsourceCounty;
	}
	public void setHsourceProvince(String hsourceProvince) {
		this.hsourceProvince = hsourceProvince;
	}
	public void setHsourceRegion(String hsourceRegion) {
		this.hsourceRegion = hsourceRegion;
	}
	public void setHuserPriceUrl(String huserPriceUrl) {
		this.huserPriceUrl = huserPriceUrl;
	}
	public void setHuserType(String huserType) {
		this.huserType = huserType;
	}
	public void setIsBidd(String isBidd) {
		this.isBidd = isBidd;
	}
	public void setIsCarAudit(String isCarAudit) {
		this.isCarAudit = isCarAudit;
	}
	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}
	public void setIsGoodAudit(String isGoodAudit) {
		this.isGoodAudit = isGoodAudit;
	}
	public void setIsMatch(String isMatch) {
		this.isMatch = isMatch;
	}
	public void setNands(String nands) {
		this.nands = nands;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public void setPriceLong(String priceLong) {
		this.priceLong = priceLong;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	public void setSingleReturn(String singleReturn) {
		this.singleReturn = singleReturn;
	}
	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}
	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setcCommentNum(String cCommentNum) {
		this.cCommentNum = cCommentNum;
	}
	public void sethCommentNum(String hCommentNum) {
		this.hCommentNum = hCommentNum;
	}
	/**
	 * Concatenates most fields in declaration order, printing null ones as "null", but omits
	 * cmobilePhone, hmobilPhone, the four credit ints and orgId, so those values are missing from
	 * any logged output.
	 */
	@Override
	public String toString() {
		return "ItemsBean [cCommentNum=" + cCommentNum + ", carId=" + carId
				+ ", carSourceId=" + carSourceId + ", carSourceType="
				+ carSourceType + ", eandw=" + eandw + ", nands=" + nands
				+ ", cavgEvaluation=" + cavgEvaluation + ", cdesCounty="
				+ cdesCounty + ", cdesProvince=" + cdesProvince
				+ ", cdesRegion=" + cdesRegion + ", clinkMan=" + clinkMan
				+ ", cuserType=" + cuserType + ", csourceCounty="
				+ csourceCounty + ", csourceProvince=" + csourceProvince
				+ ", csourceRegion=" + csourceRegion + ", cuserPriceUrl="
				+ cuserPriceUrl + ", deliveryBegin=" + deliveryBegin
				+ ", goodsId=" + goodsId + ", goodsName=" + goodsName
				+ ", goodsType=" + goodsType + ", hCommentNum=" + hCommentNum
				+ ", havgEvaluation=" + havgEvaluation + ", hdesCounty="
				+ hdesCounty + ", hdesProvince=" + hdesProvince
				+ ", hdesRegion=" + hdesRegion + ", hlinkMan=" + hlinkMan
				+ ", hsourceCounty=" + hsourceCounty + ", hsourceProvince="
				+ hsourceProvince + ", hsourceRegion=" + hsourceRegion
				+ ", huserPriceUrl=" + huserPriceUrl + ", huserType="
				+ huserType + ", isBidd=" + isBidd + ", singleReturn="
				+ singleReturn + ", vehicleLength=" + vehicleLength
				+ ", vehicleStatus=" + vehicleStatus + ", vehicleType="
				+ vehicleType + ", weight=" + weight + ", isMatch=" + isMatch
				+ ", pubDate=" + pubDate + ", blinkMan=" + blinkMan
				+ ", blinkPhone=" + blinkPhone + ", isCertification="
				+ isCertification + ", isCarAudit=" + isCarAudit
				+ ", isGoodAudit=" + isGoodAudit + ", volume=" + volume + "]";
	}
	
	
	
	
}
