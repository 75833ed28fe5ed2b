package com.zx.traveler.bean;

/**
 * 按手机号查询到的用户姓名
 */
public class UserNameContentBean {
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
