package com.zx.traveler.bean;

import java.io.Serializable;

/**
 * 推送消息的自定义内容（custom_content）：推送的那条短信记录，字段同历史推送记录。
 * smsType：1 活动公告，2 进度通知，3 待处理（objType 1 交易单，2 货源，3 车源，10 我的关注线路）。
 */
public class MessageReceiveItemBean extends HistoryPushInfosItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
