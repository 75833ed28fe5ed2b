package com.zx.traveler.huanxin.sdk.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.zx.traveler.R;
import com.zx.traveler.huanxin.chatui.activity.ChatActivity;
import com.zx.traveler.huanxin.chatui.utils.ChatMessageUtils;

/**
 * 聊天消息提醒：其他会话的新消息在通知栏提示（点击进入该会话的聊天页面），当前会话的新消息只振动；
 * 页面恢复时清掉提示和计数。
 */
public class ChatNotifier {
	static final int NOTIFY_ID = 0x155;

	private final HuanXinManager manager;

	/** 上次提示以来收到的新消息数 */
	private int newMessageCount;

	private long lastVibrateTime;

	ChatNotifier(HuanXinManager manager) {
		this.manager = manager;
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	/** 页面恢复：清掉通知栏的聊天提示 */
	public void onActivityResume() {
		newMessageCount = 0;
		Context ctx = manager.getAppContext();
		if (ctx != null) {
			((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
		}
	}

	/** 当前会话的新消息：振动提示，一秒内只振一次 */
	public void onChatMessage(EMMessage message) {
		Context ctx = manager.getAppContext();
		if (ctx == null || System.currentTimeMillis() - lastVibrateTime < 1000) {
			return;
		}
		lastVibrateTime = System.currentTimeMillis();
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
		}
	}

	/** 其他会话的新消息：通知栏提示“昵称: 内容”，点击进入和发送者的聊天 */
	public void onNewMessage(EMMessage message) {
		Context ctx = manager.getAppContext();
		if (ctx == null) {
			return;
		}
		newMessageCount++;
		String nick = message.getStringAttribute("nickName", message.getFrom());
		String text = nick + ": " + ChatMessageUtils.getMessageSummary(message, ctx);
		Intent intent = new Intent(ctx, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("chatType", 1);
		intent.putExtra("loginName", message.getFrom());
		intent.putExtra("hxNickName", nick);
		intent.putExtra("toChatUserPic", message.getStringAttribute("userPic", ""));
		PendingIntent pending = PendingIntent.getActivity(ctx, NOTIFY_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
				.setSmallIcon(R.drawable.messgae_logo)
				.setContentTitle(newMessageCount > 1 ? newMessageCount + "条新消息" : ctx.getString(R.string.app_name))
				.setContentText(text).setTicker(text).setAutoCancel(true)
				.setWhen(message.getMsgTime()).setContentIntent(pending);
		((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());
	}
}
