/*
 * Describes one comment definition entry: int ids, class and use types, a sequence id, a height
 * and a name, bound to its enclosing ListCommentInfoBean.
 */
package com.zx.traveler.bean;

public class ListCommentInfoItemBean {
	
	final ListCommentInfoBean parent;
	
	

	/**
	 * There is no no-argument constructor, and the parent is stored without a null check.
	 */
	public ListCommentInfoItemBean(ListCommentInfoBean parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Fields are public as well as having accessors, so writes can bypass the setters; the ints
	 * default to 0 and itemName to null.
	 */
	public int height;

	public int classType;
	public int defSeqId;
	public int itemId;
	public String itemName;
	public int useType;

	
	public int getClassType() {
		return classType;
	}

	public int getDefSeqId() {
		return defSeqId;
	}

	public int getHeight() {
		return height;
	}

	public int getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getUseType() {
		return useType;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public void setDefSeqId(int defSeqId) {
		this.defSeqId = defSeqId;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setUseType(int useType) {
		this.useType = useType;
	}

	
}
