package com.zx.traveler.bean;

/**
 * 我的关注：新增、修改或删除线路的结果，successFlag 为 "Y" 时成功。
 */
public class MyAttentionResultBean {
	public String successFlag;

	public String getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}
}
