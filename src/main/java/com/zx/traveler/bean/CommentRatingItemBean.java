/*
 * One rating category used when signing for goods: a string id and display name plus two integers,
 * score and value, with plain getters and setters. Both integers stay 0 until set, and nothing
 * here limits their range.
 */
package com.zx.traveler.bean;

/**
 * 
 * 货源签收点评类型条目
 * 
 * 
 */
public class CommentRatingItemBean {
	
	private String cmtItemId;
	private String cmtItemName;
	private int cmtItemScore;
	private int cmtItemValue;

	public String getCmtItemId() {
		return cmtItemId;
	}

	public String getCmtItemName() {
		return cmtItemName;
	}

	public int getCmtItemScore() {
		return cmtItemScore;
	}

	public int getCmtItemValue() {
		return cmtItemValue;
	}

	public void setCmtItemId(String cmtItemId) {
		this.cmtItemId = cmtItemId;
	}

	public void setCmtItemName(String cmtItemName) {
		this.cmtItemName = cmtItemName;
	}

	public void setCmtItemScore(int cmtItemScore) {
		this.cmtItemScore = cmtItemScore;
	}

	public void setCmtItemValue(int cmtItemValue) {
		this.cmtItemValue = cmtItemValue;
	}

}
