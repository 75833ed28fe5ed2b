/*
 * Holds the content of a comment response, a cmtValue string, an info string and a list of
 * IsCommentItemBean entries, each bound to its enclosing IsCommentBean.
 */
package com.zx.traveler.bean;

import java.util.List;

public class IsCommentContentBean {

	final IsCommentBean parent;
	
	private String cmtValue;
	private String info;
	
	private List<IsCommentItemBean> cmtDtlItems;

	/**
	 * There is no no-argument constructor, so every instance needs a parent, which is stored as
	 * given without a null check.
	 */
	public IsCommentContentBean(IsCommentBean parent) {
		super();
		this.parent = parent;
	}

	public List<IsCommentItemBean> getCmtDtlItems() {
		return cmtDtlItems;
	}

	public String getCmtValue() {
		return cmtValue;
	}

	public String getInfo() {
		return info;
	}

	public void setCmtDtlItems(List<IsCommentItemBean> cmtDtlItems) {
		this.cmtDtlItems = cmtDtlItems;
	}

	public void setCmtValue(String cmtValue) {
		this.cmtValue = cmtValue;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	
	
	
}
