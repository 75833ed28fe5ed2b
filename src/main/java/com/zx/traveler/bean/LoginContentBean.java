/*
 * Holds the account and session details returned by a login: identifiers such as userId, orgId,
 * rootOrgId and tokenId, display data such as companyName, linkMan and userPicture, assorted
 * string flags, and four int credit values. It has only getters and setters and no toString, so
 * nothing here validates, derives or prints these values.
 */
package com.zx.traveler.bean;

public class LoginContentBean {
	private String billId;
	/**
	 * carCreditLevel, carCreditScore, goodsCreditLevel and goodsCreditScore are ints that default
	 * to 0, so an absent value looks the same as a real 0.
	 */
	private int carCreditLevel;
	private int carCreditScore;
	private String checkFlag;
	private String companyName;
	/**
	 * Unlike the four int credit fields, creditLevel is a string, so it is neither compared nor
	 * converted to them here.
	 */
	private String creditLevel;
	/**
	 * flag, checkFlag and isBank are strings, not booleans, and an unset one reads as null.
	 */
	private String flag;
	private int goodsCreditLevel;
	private int goodsCreditScore;
	private String identification;
	private String isBank;
	private String linkMan;
	/**
	 * The triple c in loginAccct is carried into its accessor names, so any property mapping built
	 * on those names must use this spelling.
	 */
	private String loginAccct;
	private String orgId;
	private String pushRelatId;
	private String rootOrgId;
	/**
	 * tokenId is stored and returned exactly as given; this class does not copy, check or expire
	 * it.
	 */
	private String tokenId;
	private String userId;
	private String userPicture;
	private String userType;

	public String getBillId() {
		return billId;
	}

	public int getCarCreditLevel() {
		return carCreditLevel;
	}

	public int getCarCreditScore() {
		return carCreditScore;
	}

	public String getCheckFlag() {
		return checkFlag;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCreditLevel() {
		return creditLevel;
	}

	public String getFlag() {
		return flag;
	}

	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}

	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}

	public String getIdentification() {
		return identification;
	}

	public String getIsBank() {
		return isBank;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLoginAccct() {
		return loginAccct;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getPushRelatId() {
		return pushRelatId;
	}

	public String getRootOrgId() {
		return rootOrgId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPicture() {
		return userPicture;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * Every setter here stores its argument directly, null included, without checks.
	 */
	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setCarCreditLevel(int carCreditLevel) {
		this.carCreditLevel = carCreditLevel;
	}

	public void setCarCreditScore(int carCreditScore) {
		this.carCreditScore = carCreditScore;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCreditLevel(String creditLevel) {
		this.creditLevel = creditLevel;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}

	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public void setIsBank(String isBank) {
		this.isBank = isBank;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setLoginAccct(String loginAccct) {
		this.loginAccct = loginAccct;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setPushRelatId(String pushRelatId) {
		this.pushRelatId = pushRelatId;
	}

	public void setRootOrgId(String rootOrgId) {
		this.rootOrgId = rootOrgId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPicture(String userPicture) {
		this.userPicture = userPicture;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	

}
