package com.zx.traveler.bean;

/**
 * Declares no members, so an instance carries none of the keys listed.
 */
public class PayPwdCodeContentBean {

	// token
	// sign
	// isCommonDevice 判断是否为常用设备: 0?不是   1?是

}
