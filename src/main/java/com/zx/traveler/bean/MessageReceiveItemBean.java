package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 推送消息的自定义内容（custom_content）：推送的那条短信记录，字段同历史推送记录。
 * smsType：1 活动公告，2 进度通知，3 待处理（objType 1 交易单，2 货源，3 车源，10 我的关注线路）。
 */
public class MessageReceiveItemBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String billId;
	public String channelType;
	public String createDate;
	public String expId;
	public String objId;
	public String objType;
	public String objTypeName;
	public Long opId;
	public String sendDate;
	public int sendFlag;
	public String smsContent;
	public long smsId;
	public int smsType;
	public String smsTypeName;
	public int srcType;
	public Long templateId;

	public String getBillId() {
		return billId;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getExpId() {
		return expId;
	}

	public String getObjId() {
		return objId;
	}

	public String getObjType() {
		return objType;
	}

	public String getObjTypeName() {
		return objTypeName;
	}

	public Long getOpId() {
		return opId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public int getSendFlag() {
		return sendFlag;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public long getSmsId() {
		return smsId;
	}

	public int getSmsType() {
		return smsType;
	}

	public String getSmsTypeName() {
		return smsTypeName;
	}

	public int getSrcType() {
		return srcType;
	}

	public Long getTemplateId() {
		return templateId;
	}

	@Override
	public String toString() {
		return "MessageReceiveItemBean [smsId=" + smsId + ", smsType=" + smsType + ", objType=" + objType
				+ ", objId=" + objId + ", smsContent=" + smsContent + ", sendDate=" + sendDate + "]";
	}
}
