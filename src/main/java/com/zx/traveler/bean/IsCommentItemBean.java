/*
 * Holds one scored entry of a comment response: an int id, an int score and a name. Each entry
 * keeps a final link to the IsCommentBean it belongs to.
 */
package com.zx.traveler.bean;

public class IsCommentItemBean {

	final IsCommentBean parent;
	
	private int cmtItemId;
	private int cmtItemScore;
	private String cmtItemName;
	
	
	
	/**
	 * The parent is fixed once here, and a null parent is accepted.
	 */
	public IsCommentItemBean(IsCommentBean parent) {
		super();
		this.parent = parent;
	}

	public int getCmtItemId() {
		return cmtItemId;
	}

	public String getCmtItemName() {
		return cmtItemName;
	}

	public int getCmtItemScore() {
		return cmtItemScore;
	}

	public void setCmtItemId(int cmtItemId) {
		this.cmtItemId = cmtItemId;
	}

	public void setCmtItemName(String cmtItemName) {
		this.cmtItemName = cmtItemName;
	}

	public void setCmtItemScore(int cmtItemScore) {
		this.cmtItemScore = cmtItemScore;
	}

	/**
	 * Leaves out parent, so printing an item never walks back into the enclosing response; a null
	 * name prints as "null".
	 */
	@Override
	public String toString() {
		return "IsCommentItemBean [cmtItemId=" + cmtItemId + ", cmtItemScore="
				+ cmtItemScore + ", cmtItemName=" + cmtItemName + "]";
	}
	
	
}
