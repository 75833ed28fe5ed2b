/*
 * Fills the goods detail countdown fields from messages whose what is 1 and whose obj is a string
 * such as "2|5|30|12", split into days, hours, minutes and seconds; other messages are ignored.
 */
package com.fenrarex.ui;

import android.os.Handler;
import android.os.Message;

import com.zx.traveler.util.AppLog;

class GoodsDetailHandler extends Handler {

	final GoodsDetailActivity activity;

	GoodsDetailHandler(GoodsDetailActivity goodsDetailActivity) {
		this.activity = goodsDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {// 文本以"|"分隔，依次填入四个控件
			String text = (String) msg.obj;
			AppLog.debug("GoodsDetailActivity", text);
			String[] parts = text.split("\\|");
			activity.daysText.setText(parts[0]);
			activity.hoursText.setText(parts[1]);
			activity.minutesText.setText(parts[2]);
			activity.secondsText.setText(parts[3]);
		}
	}
}
