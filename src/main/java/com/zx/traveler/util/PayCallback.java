package com.zx.traveler.util;

/**
 * 钱包支付回调：PaymentHelper 在支付框、密码框各步骤中回调调用方
 */
public interface PayCallback {

	/** 支付密码输入满6位：amount 为支付金额，password 为加密后的密码 */
	void onResult(String amount, String password);

	/** 密码错误次数达到2至4次时，转到短信验证支付 */
	void onSuccess();

	/** 密码框上显示的支付类型 */
	String getTitle();

	/** 支付框的标题 */
	String getMessage();

	/** 是否可用金币抵扣 */
	boolean isEnabled();
}
