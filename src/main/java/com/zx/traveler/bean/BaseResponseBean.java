package com.zx.traveler.bean;

/**
 * 服务端应答的公共部分：status（200成功，403/505登录失效，500服务器异常，501业务提示）和message；
 * 各应答bean在此之上加上自己的content。
 */
public class BaseResponseBean {

	public int status;
	public String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** 500应答可带的错误码（订单状态变更时读取） */
	public String errorCode;

	public String getErrorCode() {
		return errorCode;
	}
}
