/*
 * Holds an int errPwdNum that is 0 until set, and also inherits everything in BaseResponseBean.
 */
package com.zx.traveler.bean;

public class QueryPwdBadContentBean extends BaseResponseBean {
	private int errPwdNum;

	public int getErrPwdNum() {
		return errPwdNum;
	}

	public void setErrPwdNum(int errPwdNum) {
		this.errPwdNum = errPwdNum;
	}

}
