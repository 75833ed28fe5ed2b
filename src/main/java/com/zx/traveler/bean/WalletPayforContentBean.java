package com.zx.traveler.bean;

/**
 * 钱包支付的返回内容：flag 为服务端给出的支付结果提示
 */
public class WalletPayforContentBean {
	private String flag;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
