package com.zx.traveler.bean;

/** 
 * 货源签收 - 垫资显示信息
 *
 *
 */
public class CashAdvanceContentBean {
	/** 错误原因 */
	private String err;
	/** 垫资显示标志 */
	private String flag;
	
	/**
	 * @return the err
	 */
	public String getErr() {
		// Both fields stay null until their setters run; nothing here gives them a default.
		return err;
	}
	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}
	/**
	 * @param err the err to set
	 */
	public void setErr(String err) {
		this.err = err;
	}
	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
}
