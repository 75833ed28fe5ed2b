/*
 * Holds one comment record: ids, names, two date strings, a description, several numeric ratings
 * each paired with a name string, and a list of IsCommentItemBean details. Every accessor reads or
 * stores its field unchanged, with no validation. Ints and longs default to 0, and strings and the
 * list default to null until set. Ratings and their name strings are stored independently, so
 * nothing keeps a code and its label consistent.
 */
package com.zx.traveler.bean;

import java.util.List;

public class AppraiseManagerContentItemBean {

	/**
	 * agreeCount is never incremented here; only setAgreeCount changes it.
	 */
	private int agreeCount;
	/**
	 * The areComments fields and the cmtOp fields form two separate groups of id and name values,
	 * and the bean links neither group to the other.
	 */
	private String areCommentsComName;
	private long areCommentsUser;
	private String areCommentsUserName;
	private String areName;
	/**
	 * cmtDate and cmtDateStr are both Strings; neither is parsed or derived from the other, so
	 * they can differ.
	 */
	private String cmtDate;
	private String cmtDateStr;
	private String cmtDesc;
	/**
	 * The detail list is held by reference, may be null, and no limit is placed on its size.
	 */
	private List<IsCommentItemBean> cmtDtlItems;
	/**
	 * cmtGrade accepts any int, with no range check.
	 */
	private int cmtGrade;
	/**
	 * cmtId, cmtOpId and cmtOrderId are longs that default to 0, which is also a value a setter
	 * can store.
	 */
	private long cmtId;
	private String cmtOpComName;
	private long cmtOpId;
	private String cmtOpLinkMan;
	private String cmtOpName;
	private long cmtOrderId;
	private int commentClass;
	/**
	 * compsEvaluation, integrity, qualityService and serviceAttitude are int codes, each with its
	 * own name String; setting a code leaves its name unchanged.
	 */
	private int compsEvaluation;
	private String compsEvaluationName;
	private int integrity;
	private String integrityName;
	private int qualityService;
	private String qualityServiceName;
	/**
	 * replyFlag is an int, so any value is accepted; nothing here restricts it to 0 or 1.
	 */
	private int replyFlag;
	private int serviceAttitude;
	private String serviceAttitudeName;

	public int getAgreeCount() {
		return agreeCount;
	}

	public String getAreCommentsComName() {
		return areCommentsComName;
	}

	public long getAreCommentsUser() {
		return areCommentsUser;
	}

	public String getAreCommentsUserName() {
		return areCommentsUserName;
	}

	public String getAreName() {
		return areName;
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
	 * The getter returns the stored list itself, not a copy, so changes a caller makes to it show
	 * up in this bean.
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

	public int getCompsEvaluation() {
		return compsEvaluation;
	}

	public String getCompsEvaluationName() {
		return compsEvaluationName;
	}

	public int getIntegrity() {
		return integrity;
	}

	public String getIntegrityName() {
		return integrityName;
	}

	public int getQualityService() {
		return qualityService;
	}

	public String getQualityServiceName() {
		return qualityServiceName;
	}

	public int getReplyFlag() {
		return replyFlag;
	}

	public int getServiceAttitude() {
		return serviceAttitude;
	}

	public String getServiceAttitudeName() {
		return serviceAttitudeName;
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

	public void setAreCommentsUserName(String areCommentsUserName) {
		this.areCommentsUserName = areCommentsUserName;
	}

	public void setAreName(String areName) {
		this.areName = areName;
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
	 * The setter keeps the caller's list reference without copying, so later changes to that list
	 * are visible through getCmtDtlItems.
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

	public void setCompsEvaluation(int compsEvaluation) {
		this.compsEvaluation = compsEvaluation;
	}

	public void setCompsEvaluationName(String compsEvaluationName) {
		this.compsEvaluationName = compsEvaluationName;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public void setIntegrityName(String integrityName) {
		this.integrityName = integrityName;
	}

	public void setQualityService(int qualityService) {
		this.qualityService = qualityService;
	}

	public void setQualityServiceName(String qualityServiceName) {
		this.qualityServiceName = qualityServiceName;
	}

	public void setReplyFlag(int replyFlag) {
		this.replyFlag = replyFlag;
	}

	public void setServiceAttitude(int serviceAttitude) {
		this.serviceAttitude = serviceAttitude;
	}

	public void setServiceAttitudeName(String serviceAttitudeName) {
		this.serviceAttitudeName = serviceAttitudeName;
	}

}
