/*
 * Adds to BaseResponseBean one ExpenseCalenderContentBean, held in a public content field that the
 * getter and setter also read and write.
 */
package com.zx.traveler.bean;

public class ExpenseCalenderBean extends BaseResponseBean {
	
	public ExpenseCalenderContentBean content;

	public ExpenseCalenderContentBean getContent() {
		return content;
	}

	public void setContent(ExpenseCalenderContentBean content) {
		this.content = content;
	}

}
