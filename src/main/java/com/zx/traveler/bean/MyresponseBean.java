/*
 * Holds a content string and an isOk string, and is bound to its enclosing MaxOrderStateBean.
 */
package com.zx.traveler.bean;

public class MyresponseBean {
	
	final MaxOrderStateBean parent;
	
	

	public MyresponseBean(MaxOrderStateBean parent) {
		super();
		this.parent = parent;
	}

	/**
	 * content is public while isOk is private, so only content can be written without its setter.
	 */
	public String content;
	
	private String isOk;

	public String getContent() {
		return content;
	}

	public String getIsOk() {
		return isOk;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsOk(String isOk) {
		this.isOk = isOk;
	}

	
}
