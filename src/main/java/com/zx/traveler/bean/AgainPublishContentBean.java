/*
 * Holds the fields of one goods listing as a mutable bean. Each private field has a matching
 * getter and setter that read or store it unchanged, with no validation, conversion or cross-field
 * check. Origin and destination each use three numeric codes (province, region, county), each
 * paired with a name string, plus a free-text detail string. A code and its name are set
 * separately, so nothing keeps them in step. Int and long fields start at 0 and string fields at
 * null until a setter runs, so a caller cannot tell an unset number from an explicit 0.
 */
package com.zx.traveler.bean;

public class AgainPublishContentBean {

	/**
	 * conveyType and conveyTypeName are independent fields, so setting the code never updates the
	 * name, or the other way round.
	 */
	private int conveyType;
	private String conveyTypeName;
	/**
	 * The vehicle length is held as a String, not a number, so any text, including empty or
	 * non-numeric text, is stored as given; a caller that needs a number must parse it and handle
	 * the failure.
	 */
	private String demandVehiLength;
	/**
	 * The status code is an int with a separate name string; any int is accepted, with no range
	 * check.
	 */
	private int demandVehiStatus;
	private String demandVehiStatusName;
	/**
	 * Destination codes start at 0 until set, and 0 is also a value a setter can store, so the
	 * bean cannot tell an unset code from a set one.
	 */
	private int desCounty;
	private String desCountyName;
	/**
	 * The free-text destination detail is kept apart from the province, region and county codes
	 * and names, and is not checked against them.
	 */
	private String desPlaceDtl;
	private int desProvince;
	private String desProvinceName;
	private int desRegion;
	private String desRegionName;
	/**
	 * The distance is a String, so no unit or numeric format is enforced here.
	 */
	private String dualDistance;
	/**
	 * eandDes, eandw, nandDes and nands are all plain Strings with no format applied by this bean,
	 * so any parsing falls to callers.
	 */
	private String eandDes;
	private String eandw;
	/**
	 * goodsId is a long that defaults to 0 until setGoodsId runs.
	 */
	private long goodsId;
	private String goodsName;
	/**
	 * goodsPicture is a long and goodsPictureUrl is a String; the bean stores both as given and
	 * derives neither from the other.
	 */
	private long goodsPicture;
	private String goodsPictureUrl;
	/**
	 * The goods type code and its name string are stored separately, like the other code and name
	 * pairs.
	 */
	private int goodsType;
	private String goodsTypeName;
	/**
	 * isBidd and isPremium are ints, not booleans, so any int value is accepted; nothing here
	 * limits them to 0 or 1.
	 */
	private int isBidd;
	private int isPremium;
	private String linkMan;
	/**
	 * Phone numbers are Strings, so leading zeros and symbols are kept exactly as received, and no
	 * format check is made.
	 */
	private String linkPhone;
	/**
	 * Extra receiver phones sit in one String; the bean neither splits nor counts them.
	 */
	private String moreReceivePhone;
	private String nandDes;
	private String nands;
	/**
	 * price and priceLong are both Strings stored independently; no arithmetic or conversion
	 * between them happens here.
	 */
	private String price;
	private String priceLong;
	private String receiveMan;
	private String receivePhone;
	/**
	 * The remark is free text and may be null or empty.
	 */
	private String remark;
	/**
	 * Source codes and names mirror the destination group field for field, with the same 0 and
	 * null defaults.
	 */
	private int sourceCounty;
	private String sourceCountyName;
	private String sourcePlaceDtl;
	private int sourceProvince;
	private String sourceProvinceName;
	private int sourceRegion;
	private String sourceRegionName;
	/**
	 * transportTime is kept as a String and never parsed into a date or time type.
	 */
	private String transportTime;
	/**
	 * Volume and weight are Strings, so any numeric check or unit handling is up to the caller.
	 */
	private String volume;
	private String weight;
	/**
	 * Each getter returns its field directly; a String getter returns null if its setter was never
	 * called.
	 */
	public int getConveyType() {
		return conveyType;
	}
	public String getConveyTypeName() {
		return conveyTypeName;
	}
	public String getDemandVehiLength() {
		return demandVehiLength;
	}
	public int getDemandVehiStatus() {
		return demandVehiStatus;
	}
	public String getDemandVehiStatusName() {
		return demandVehiStatusName;
	}
	public int getDesCounty() {
		return desCounty;
	}
	public String getDesCountyName() {
		return desCountyName;
	}
	public String getDesPlaceDtl() {
		return desPlaceDtl;
	}
	public int getDesProvince() {
		return desProvince;
	}
	public String getDesProvinceName() {
		return desProvinceName;
	}
	public int getDesRegion() {
		return desRegion;
	}
	public String getDesRegionName() {
		return desRegionName;
	}
	public String getDualDistance() {
		return dualDistance;
	}
	public String getEandDes() {
		return eandDes;
	}
	public String getEandw() {
		return eandw;
	}
	public long getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public long getGoodsPicture() {
		return goodsPicture;
	}
	public String getGoodsPictureUrl() {
		return goodsPictureUrl;
	}
	public int getGoodsType() {
		return goodsType;
	}
	public String getGoodsTypeName() {
		return goodsTypeName;
	}
	public int getIsBidd() {
		return isBidd;
	}
	public int getIsPremium() {
		return isPremium;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public String getMoreReceivePhone() {
		return moreReceivePhone;
	}
	public String getNandDes() {
		return nandDes;
	}
	public String getNands() {
		return nands;
	}
	public String getPrice() {
		return price;
	}
	public String getPriceLong() {
		return priceLong;
	}
	public String getReceiveMan() {
		return receiveMan;
	}
	public String getReceivePhone() {
		return receivePhone;
	}
	public String getRemark() {
		return remark;
	}
	public int getSourceCounty() {
		return sourceCounty;
	}
	public String getSourceCountyName() {
		return sourceCountyName;
	}
	public String getSourcePlaceDtl() {
		return sourcePlaceDtl;
	}
	public int getSourceProvince() {
		return sourceProvince;
	}
	public String getSourceProvinceName() {
		return sourceProvinceName;
	}
	public int getSourceRegion() {
		return sourceRegion;
	}
	public String getSourceRegionName() {
		return sourceRegionName;
	}
	public String getTransportTime() {
		return transportTime;
	}
	public String getVolume() {
		return volume;
	}
	public String getWeight() {
		return weight;
	}
	/**
	 * Each setter assigns its argument without checks, so null, empty and out-of-range values are
	 * all stored as passed.
	 */
	public void setConveyType(int conveyType) {
		this.conveyType = conveyType;
	}
	public void setConveyTypeName(String conveyTypeName) {
		this.conveyTypeName = conveyTypeName;
	}
	public void setDemandVehiLength(String demandVehiLength) {
		this.demandVehiLength = demandVehiLength;
	}
	public void setDemandVehiStatus(int demandVehiStatus) {
		this.demandVehiStatus = demandVehiStatus;
	}
	public void setDemandVehiStatusName(String demandVehiStatusName) {
		this.demandVehiStatusName = demandVehiStatusName;
	}
	public void setDesCounty(int desCounty) {
		this.desCounty = desCounty;
	}
	public void setDesCountyName(String desCountyName) {
		this.desCountyName = desCountyName;
	}
	public void setDesPlaceDtl(String desPlaceDtl) {
		this.desPlaceDtl = desPlaceDtl;
	}
	public void setDesProvince(int desProvince) {
		this.desProvince = desProvince;
	}
	public void setDesProvinceName(String desProvinceName) {
		this.desProvinceName = desProvinceName;
	}
	public void setDesRegion(int desRegion) {
		this.desRegion = desRegion;
	}
	public void setDesRegionName(String desRegionName) {
		this.desRegionName = desRegionName;
	}
	public void setDualDistance(String dualDistance) {
		this.dualDistance = dualDistance;
	}
	public void setEandDes(String eandDes) {
		this.eandDes = eandDes;
	}
	public void setEandw(String eandw) {
		this.eandw = eandw;
	}
	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPicture(long goodsPicture) {
		this.goodsPicture = goodsPicture;
	}
	public void setGoodsPictureUrl(String goodsPictureUrl) {
		this.goodsPictureUrl = goodsPictureUrl;
	}
	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		this.goodsTypeName = goodsTypeName;
	}
	public void setIsBidd(int isBidd) {
		this.isBidd = isBidd;
	}
	public void setIsPremium(int isPremium) {
		this.isPremium = isPremium;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public void setMoreReceivePhone(String moreReceivePhone) {
		this.moreReceivePhone = moreReceivePhone;
	}
	public void setNandDes(String nandDes) {
		this.nandDes = nandDes;
	}
	public void setNands(String nands) {
		this.nands = nands;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPriceLong(String priceLong) {
		this.priceLong = priceLong;
	}
	public void setReceiveMan(String receiveMan) {
		this.receiveMan = receiveMan;
	}
	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSourceCounty(int sourceCounty) {
		this.sourceCounty = sourceCounty;
	}
	public void setSourceCountyName(String sourceCountyName) {
		this.sourceCountyName = sourceCountyName;
	}
	public void setSourcePlaceDtl(String sourcePlaceDtl) {
		this.sourcePlaceDtl = sourcePlaceDtl;
	}
	public void setSourceProvince(int sourceProvince) {
		this.sourceProvince = sourceProvince;
	}
	public void setSourceProvinceName(String sourceProvinceName) {
		this.sourceProvinceName = sourceProvinceName;
	}
	public void setSourceRegion(int sourceRegion) {
		this.sourceRegion = sourceRegion;
	}
	public void setSourceRegionName(String sourceRegionName) {
		this.sourceRegionName = sourceRegionName;
	}
	public void setTransportTime(String transportTime) {
		this.transportTime = transportTime;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
