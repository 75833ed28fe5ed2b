/*
 * Holds a flat set of integer counts and scores for one evaluation entry, with one getter and one
 * setter per field and no other logic. Every field is a primitive int, so a field whose setter was
 * never called reads 0 rather than null, and callers cannot tell an absent value from a real zero.
 * The raw counts and the fields ending in Score are stored independently. Nothing here derives a
 * score from a count or keeps the two consistent, so whoever fills the bean must set both.
 */
package com.zx.traveler.bean;

/**
 * 评价内容
 *
 */
public class AppriseListItemContentBean {
	/**
	 * Many counts come in opposed pairs, such as broken versus not broken goods here. The class
	 * never checks that a pair adds up to orderNumber or to anything else, and it accepts negative
	 * values.
	 */
	private int brokenGoodsNumber;
	private int noBrokenGoodsNumber;
	private int margin;
	private int orderNumber;
	private int authentication;
	/**
	 * The pick, receipt, transport, sign, pay and load fields each pair a delay count with an
	 * in-time count. Each accessor name repeats its field name exactly, including the Dely
	 * spelling, so renaming a field means renaming its getter and setter as well.
	 */
	private int pickDelayNumber;
	private int pickInTimeNumber;
	private int goodAttitudeNumber;
	private int badAttitudeNumber;
	private int receiptDelayNumber;
	private int receiptInTimeNumber;
	private int transportDelayNumber;
	private int transportInTimeNumber;
	private int signDelyNumber;
	private int signInTimeNumber;
	private int payDelyNumber;
	private int payInTimeNumber;
	private int loadDelyNumber;
	private int loadInTimeNumber;
	private int goodEvaluateNumber;
	private int badEvaluateNumber;
	/**
	 * score is kept apart from the per-category Score fields below. No method sums them, so
	 * changing any one of those fields leaves score unchanged.
	 */
	private int score;

	/**
	 * level, payOnline and completeUserInfo are plain ints with no range check, and this class
	 * gives no particular value a special meaning.
	 */
	private int level;
	private int payOnline;
	private int completeUserInfo;

	/**
	 * Some per-category scores share a name with a raw field above, for example authentication,
	 * orderNumber, margin, payOnline and completeUserInfo. evaluateScore, orderDealScore and
	 * userInfomationScore have no raw field of the same name. Each one is set on its own.
	 */
	private int authenticationScore;
	private int orderNumberScore;
	private int badEvaluateNumberScore;
	private int goodEvaluateNumberScore;
	private int marginScore;
	private int evaluateScore;
	private int orderDealScore;
	private int userInfomationScore;
	private int payOnlineScore;
	private int completeUserInfoScore;

	/**
	 * The accessors are grouped alphabetically, not in field order. Each getter only reads its own
	 * field.
	 */
	public int getAuthentication() {
		return authentication;
	}
	public int getAuthenticationScore() {
		return authenticationScore;
	}
	public int getBadAttitudeNumber() {
		return badAttitudeNumber;
	}
	public int getBadEvaluateNumber() {
		return badEvaluateNumber;
	}
	public int getBadEvaluateNumberScore() {
		return badEvaluateNumberScore;
	}
	public int getBrokenGoodsNumber() {
		return brokenGoodsNumber;
	}
	public int getCompleteUserInfo() {
		return completeUserInfo;
	}
	public int getCompleteUserInfoScore() {
		return completeUserInfoScore;
	}
	public int getEvaluateScore() {
		return evaluateScore;
	}
	public int getGoodAttitudeNumber() {
		return goodAttitudeNumber;
	}
	public int getGoodEvaluateNumber() {
		return goodEvaluateNumber;
	}
	public int getGoodEvaluateNumberScore() {
		return goodEvaluateNumberScore;
	}
	public int getLevel() {
		return level;
	}
	public int getLoadDelyNumber() {
		return loadDelyNumber;
	}
	public int getLoadInTimeNumber() {
		return loadInTimeNumber;
	}
	public int getMargin() {
		return margin;
	}
	public int getMarginScore() {
		return marginScore;
	}
	public int getNoBrokenGoodsNumber() {
		return noBrokenGoodsNumber;
	}
	public int getOrderDealScore() {
		return orderDealScore;
	}
	public int getOrderNumber() {
		return orderNumber;
	}
	public int getOrderNumberScore() {
		return orderNumberScore;
	}
	public int getPayDelyNumber() {
		return payDelyNumber;
	}
	public int getPayInTimeNumber() {
		return payInTimeNumber;
	}
	public int getPayOnline() {
		return payOnline;
	}
	public int getPayOnlineScore() {
		return payOnlineScore;
	}
	public int getPickDelayNumber() {
		return pickDelayNumber;
	}
	public int getPickInTimeNumber() {
		return pickInTimeNumber;
	}
	public int getReceiptDelayNumber() {
		return receiptDelayNumber;
	}
	public int getReceiptInTimeNumber() {
		return receiptInTimeNumber;
	}
	public int getScore() {
		return score;
	}
	public int getSignDelyNumber() {
		return signDelyNumber;
	}
	public int getSignInTimeNumber() {
		return signInTimeNumber;
	}
	public int getTransportDelayNumber() {
		return transportDelayNumber;
	}

	public int getTransportInTimeNumber() {
		return transportInTimeNumber;
	}
	public int getUserInfomationScore() {
		return userInfomationScore;
	}
	/**
	 * Each setter overwrites one field with any int, including negative values, with no clamping
	 * or validation, and keeps no earlier value.
	 */
	public void setAuthentication(int authentication) {
		this.authentication = authentication;
	}
	public void setAuthenticationScore(int authenticationScore) {
		this.authenticationScore = authenticationScore;
	}
	public void setBadAttitudeNumber(int badAttitudeNumber) {
		this.badAttitudeNumber = badAttitudeNumber;
	}
	public void setBadEvaluateNumber(int badEvaluateNumber) {
		this.badEvaluateNumber = badEvaluateNumber;
	}
	public void setBadEvaluateNumberScore(int badEvaluateNumberScore) {
		this.badEvaluateNumberScore = badEvaluateNumberScore;
	}
	public void setBrokenGoodsNumber(int brokenGoodsNumber) {
		this.brokenGoodsNumber = brokenGoodsNumber;
	}
	public void setCompleteUserInfo(int completeUserInfo) {
		this.completeUserInfo = completeUserInfo;
	}
	public void setCompleteUserInfoScore(int completeUserInfoScore) {
		this.completeUserInfoScore = completeUserInfoScore;
	}
	public void setEvaluateScore(int evaluateScore) {
		this.evaluateScore = evaluateScore;
	}
	public void setGoodAttitudeNumber(int goodAttitudeNumber) {
		this.goodAttitudeNumber = goodAttitudeNumber;
	}
	public void setGoodEvaluateNumber(int goodEvaluateNumber) {
		this.goodEvaluateNumber = goodEvaluateNumber;
	}
	public void setGoodEvaluateNumberScore(int goodEvaluateNumberScore) {
		this.goodEvaluateNumberScore = goodEvaluateNumberScore;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLoadDelyNumber(int loadDelyNumber) {
		this.loadDelyNumber = loadDelyNumber;
	}
	public void setLoadInTimeNumber(int loadInTimeNumber) {
		this.loadInTimeNumber = loadInTimeNumber;
	}
	public void setMargin(int margin) {
		this.margin = margin;
	}
	public void setMarginScore(int marginScore) {
		this.marginScore = marginScore;
	}
	public void setNoBrokenGoodsNumber(int noBrokenGoodsNumber) {
		this.noBrokenGoodsNumber = noBrokenGoodsNumber;
	}
	public void setOrderDealScore(int orderDealScore) {
		this.orderDealScore = orderDealScore;
	}
	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setOrderNumberScore(int orderNumberScore) {
		this.orderNumberScore = orderNumberScore;
	}
	public void setPayDelyNumber(int payDelyNumber) {
		this.payDelyNumber = payDelyNumber;
	}
	public void setPayInTimeNumber(int payInTimeNumber) {
		this.payInTimeNumber = payInTimeNumber;
	}
	public void setPayOnline(int payOnline) {
		this.payOnline = payOnline;
	}
	public void setPayOnlineScore(int payOnlineScore) {
		this.payOnlineScore = payOnlineScore;
	}
	public void setPickDelayNumber(int pickDelayNumber) {
		this.pickDelayNumber = pickDelayNumber;
	}
	public void setPickInTimeNumber(int pickInTimeNumber) {
		this.pickInTimeNumber = pickInTimeNumber;
	}
	public void setReceiptDelayNumber(int receiptDelayNumber) {
		this.receiptDelayNumber = receiptDelayNumber;
	}
	public void setReceiptInTimeNumber(int receiptInTimeNumber) {
		this.receiptInTimeNumber = receiptInTimeNumber;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSignDelyNumber(int signDelyNumber) {
		this.signDelyNumber = signDelyNumber;
	}
	public void setSignInTimeNumber(int signInTimeNumber) {
		this.signInTimeNumber = signInTimeNumber;
	}
	public void setTransportDelayNumber(int transportDelayNumber) {
		this.transportDelayNumber = transportDelayNumber;
	}
	public void setTransportInTimeNumber(int transportInTimeNumber) {
		this.transportInTimeNumber = transportInTimeNumber;
	}
	public void setUserInfomationScore(int userInfomationScore) {
		this.userInfomationScore = userInfomationScore;
	}

}
