package com.zx.traveler.bean;

/** 上传回单：应答内容，info为给用户看的提示 */
public class UploadReturnContentBean {
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
