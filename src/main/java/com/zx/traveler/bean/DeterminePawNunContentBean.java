/*
 * Content of the password confirmation reply: one integer count, errPwdNum, which stays 0 until
 * set.
 */
package com.zx.traveler.bean;

/** 
 * 确认修改密码次数
 *
 *
 */
public class DeterminePawNunContentBean {
	private int errPwdNum;

	public int getErrPwdNum() {
		return errPwdNum;
	}

	public void setErrPwdNum(int errPwdNum) {
		this.errPwdNum = errPwdNum;
	}	
}
