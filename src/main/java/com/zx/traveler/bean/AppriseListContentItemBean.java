/*
 * Holds one comment record with ids, names, date strings, a description, a grade, separate credit
 * levels and scores for car and goods, and a list of IsCommentItemBean details. Each accessor
 * reads or stores its field unchanged, with no validation. Numeric fields default to 0, and
 * strings and the list default to null until set.
 */
package com.zx.traveler.bean;

import java.util.List;

public class AppriseListContentItemBean {
	
	/**
	 * agreeCount changes only through its setter; nothing here increments it.
	 */
	private int agreeCount;
	/**
	 * The areComments fields and the cmtOp fields are separate groups of id and name values, and
	 * the bean relates neither to the other.
	 */
	private String areCommentsComName;
	private long areCommentsUser;
	private String areName;
	/**
	 * Car credit level and score are separate ints; neither is computed from the other, and no
	 * range is enforced.
	 */
	private int carCreditLevel;
	private int carCreditScore;
	/**
	 * cmtDate and cmtDateStr are independent Strings, not parsed or derived from each other.
	 */
	private String cmtDate;
	private String cmtDateStr;
	private String cmtDesc;
	/**
	 * The detail list is stored by reference and may be null.
	 */
	private List<IsCommentItemBean> cmtDtlItems;
	/**
	 * cmtGrade accepts any int, with no range check.
	 */
	private int cmtGrade;
	/**
	 * cmtId, cmtOpId and cmtOrderId are longs defaulting to 0, which a setter can also store, so
	 * the bean cannot tell unset from set.
	 */
	private long cmtId;
	private String cmtOpComName;
	private long cmtOpId;
	private String cmtOpLinkMan;
	private String cmtOpName;
	private long cmtOrderId;
	private int commentClass;
	/**
	 * Goods credit level and score mirror the car pair and are also stored independently.
	 */
	private int goodsCreditLevel;
	private int goodsCreditScore;
	/**
	 * replyFlag is an int, and any value is accepted.
	 */
	private int replyFlag;
	
	public int getAgreeCount() {
		return agreeCount;
	}

	public String getAreCommentsComName() {
		return areCommentsComName;
	}

	public long getAreCommentsUser() {
		return areCommentsUser;
	}

	public String getAreName() {
		return areName;
	}

	public int getCarCreditLevel() {
		return carCreditLevel;
	}

	public int getCarCreditScore() {
		return carCreditScore;
	}

	public String getCmtDate() {
		return cmtDate;
	}

	public String getCmtDateStr() {
		return cmtDateStr;
	}

	public String getCmtDesc() {
		return cmtDesc;
	}

	/**
	 * The getter returns the stored list itself, not a copy.
	 */
	public List<IsCommentItemBean> getCmtDtlItems() {
		return cmtDtlItems;
	}

	public int getCmtGrade() {
		return cmtGrade;
	}

	public long getCmtId() {
		return cmtId;
	}

	public String getCmtOpComName() {
		return cmtOpComName;
	}

	public long getCmtOpId() {
		return cmtOpId;
	}

	public String getCmtOpLinkMan() {
		return cmtOpLinkMan;
	}

	public String getCmtOpName() {
		return cmtOpName;
	}

	public long getCmtOrderId() {
		return cmtOrderId;
	}

	public int getCommentClass() {
		return commentClass;
	}

	public int getGoodsCreditLevel() {
		return goodsCreditLevel;
	}

	public int getGoodsCreditScore() {
		return goodsCreditScore;
	}
	

	public int getReplyFlag() {
		return replyFlag;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public void setAreCommentsComName(String areCommentsComName) {
		this.areCommentsComName = areCommentsComName;
	}

	public void setAreCommentsUser(long areCommentsUser) {
		this.areCommentsUser = areCommentsUser;
	}

	public void setAreName(String areName) {
		this.areName = areName;
	}

	public void setCarCreditLevel(int carCreditLevel) {
		this.carCreditLevel = carCreditLevel;
	}

	public void setCarCreditScore(int carCreditScore) {
		this.carCreditScore = carCreditScore;
	}

	public void setCmtDate(String cmtDate) {
		this.cmtDate = cmtDate;
	}

	public void setCmtDateStr(String cmtDateStr) {
		this.cmtDateStr = cmtDateStr;
	}

	public void setCmtDesc(String cmtDesc) {
		this.cmtDesc = cmtDesc;
	}

	/**
	 * The setter keeps the caller's list reference, so later changes to that list are visible
	 * through getCmtDtlItems.
	 */
	public void setCmtDtlItems(List<IsCommentItemBean> cmtDtlItems) {
		this.cmtDtlItems = cmtDtlItems;
	}

	public void setCmtGrade(int cmtGrade) {
		this.cmtGrade = cmtGrade;
	}

	public void setCmtId(long cmtId) {
		this.cmtId = cmtId;
	}

	public void setCmtOpComName(String cmtOpComName) {
		this.cmtOpComName = cmtOpComName;
	}

	public void setCmtOpId(long cmtOpId) {
		this.cmtOpId = cmtOpId;
	}

	public void setCmtOpLinkMan(String cmtOpLinkMan) {
		this.cmtOpLinkMan = cmtOpLinkMan;
	}

	public void setCmtOpName(String cmtOpName) {
		this.cmtOpName = cmtOpName;
	}

	public void setCmtOrderId(long cmtOrderId) {
		this.cmtOrderId = cmtOrderId;
	}

	public void setCommentClass(int commentClass) {
		this.commentClass = commentClass;
	}

	public void setGoodsCreditLevel(int goodsCreditLevel) {
		this.goodsCreditLevel = goodsCreditLevel;
	}

	public void setGoodsCreditScore(int goodsCreditScore) {
		this.goodsCreditScore = goodsCreditScore;
	}

	public void setReplyFlag(int replyFlag) {
		this.replyFlag = replyFlag;
	}

}
