/*
 * Carries a flat set of account, credit, id and token values plus one nested RegistOperatorBean,
 * each read and written only through a plain getter and setter with no validation or derived
 * values. Numbers default to 0, booleans to false, and strings and the operator to null until a
 * setter runs.
 */
package com.zx.traveler.bean;

public class RegistContentBean {
	private int carCreditLevel;
    private int carCreditScore;
    /**
     * carSourceId, goodsId, userId and pushRelatId are long while orgId and rootOrgId are int, so
     * storing a long id into one of the int fields needs an explicit cast.
     */
    private long carSourceId;
    private String content;
    private String creditLevel;
    private String flag;
    private int goodsCreditLevel;
    private int goodsCreditScore;
    private long goodsId;
    private String info;
    /**
     * The boolean fields keep an is prefix, but their accessors are isPay/setPay and
     * isSuccessPay/setSuccessPay. JavaBeans introspection therefore names these properties pay and
     * successPay, while anything that maps by field name sees isPay and isSuccessPay, so renaming
     * either side changes which key matches.
     */
    private boolean isPay;
    private boolean isSuccessPay;
    private String linkMan;
    private String loginAcct;
    private int orgId;
    private long pushRelatId;
    private int rootOrgId;
    /**
     * Stored and returned as the same reference, so changes made through the returned
     * RegistOperatorBean are seen by this bean too.
     */
    private RegistOperatorBean sysOperator;
    private String tokenId;
    private long userId;
    private int userType;
    private int valid;
	public int getCarCreditLevel() {
		return carCreditLevel;
	}
	public int getCarCreditScore() {
		return carCreditScore;
	}
	public long getCarSourceId() {
		return carSourceId;
	}
	public String getContent() {
		return content;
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
	public long getGoodsId() {
		return goodsId;
	}
	public String getInfo() {
		return info;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLoginAcct() {
		return loginAcct;
	}
	public int getOrgId() {
		return orgId;
	}
	public long getPushRelatId() {
		return pushRelatId;
	}
	public int getRootOrgId() {
		return rootOrgId;
	}
	public RegistOperatorBean getSysOperator() {
		return sysOperator;
	}
	public String getTokenId() {
		return tokenId;
	}
	public long getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	public int getValid() {
		return valid;
	}
	public boolean isPay() {
		return isPay;
	}
	public boolean isSuccessPay() {
		return isSuccessPay;
	}
	public void setCarCreditLevel(int carCreditLevel) {
		this.carCreditLevel = carCreditLevel;
	}
	public void setCarCreditScore(int carCreditScore) {
		this.carCreditScore = carCreditScore;
	}
	public void setCarSourceId(long carSourceId) {
		this.carSourceId = carSourceId;
	}
	public void setContent(String content) {
		this.content = content;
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
	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public void setLoginAcct(String loginAcct) {
		this.loginAcct = loginAcct;
	}
	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}
	public void setPushRelatId(long pushRelatId) {
		this.pushRelatId = pushRelatId;
	}
	public void setRootOrgId(int rootOrgId) {
		this.rootOrgId = rootOrgId;
	}
	public void setSuccessPay(boolean isSuccessPay) {
		this.isSuccessPay = isSuccessPay;
	}
	/**
	 * Accepts null, after which getSysOperator returns null, so callers must check before reading
	 * operator fields.
	 */
	public void setSysOperator(RegistOperatorBean sysOperator) {
		this.sysOperator = sysOperator;
	}
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setValid(int valid) {
		this.valid = valid;
	}
    
}
