package com.zx.traveler.bean;

/**
 * 验证原支付密码的返回内容：flag 为1时可输入新密码
 */
public class IdentifyOldPasswordContentBean {
	private int flag;
	private String info;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
