/*
 * Turns a received push message into a system notification. sendNotification(mrb) chooses the
 * screen to open from the message's smsType and objType. For objType "10" it hands off to
 * AttentionDetailTask, whose onSuccess calls back into the two-argument sendNotification with an
 * Intent or null. That method supplies a default PushinfoDetailActivity Intent when none is given.
 * It wraps the Intent in a PendingIntent with a random request code and posts it under a rolling
 * notificationId.
 */
package com.zx.traveler.baidupush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.zx.traveler.R;
import com.zx.traveler.bean.MessageReceiveBean;
import com.zx.traveler.bean.MessageReceiveItemBean;
import com.fenrarex.ui.OrderDetailActivity;
import com.fenrarex.ui.PushinfoDetailActivity;
import com.fenrarex.ui.SearchCarsAnswerActivity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

public class NotificationUtil {

	/**
	 * AttentionDetailTask assigns this field and hands it to sendNotification.
	 */
	static Intent intent;
	private static PendingIntent pendingIntent;
	private static String notificationServiceName = Context.NOTIFICATION_SERVICE;
	/**
	 * Cycles through 0 to 49, so at most 50 of these notifications are shown at once; the 51st
	 * replaces the first.
	 */
	public static int notificationId = 0;

	/**
	 * 生成的int值的范围是[Integer.MAX_VALUE / 2, Integer.MAX_VALUE)
	 */
	public static int randomRequestCode() {
		// Math.random() is scaled by 1073741824 and shifted by 1073741823, so the largest result
		// after the int cast truncates is 2147483646. Distinct request codes stop
		// FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification's
		// PendingIntent for the same activity. Random codes make such a clash unlikely, not
		// impossible.
		return (int) ((Math.random() * (Integer.MAX_VALUE / 2 + 1)) + Integer.MAX_VALUE / 2);
	}

	public static void sendNotification(MessageReceiveBean mrb) {
		AppLog.error("NotificationUtil", "SendNotification mrb:"
				+ mrb.toString());
		MessageReceiveItemBean customContent = mrb.getCustom_content();
		// A local, separate from the static intent field that AttentionDetailTask fills.
		Intent intent = null;
		// Only smsType 3 picks a specific screen. Other types, and unknown objTypes, leave intent
		// null and get the default detail screen.
		if (3 == customContent
				.getSmsType()) {
			String objType = customContent.getObjType();
			if ("1"
					.equals(objType)) {
				intent = new Intent(AppUtil2.getContext(),
						OrderDetailActivity.class);
				// objId must parse as a long here; otherwise a NumberFormatException stops the
				// notification.
				intent.putExtra("OrderId", Long.parseLong(customContent.getObjId()));
				intent.putExtra("orderState", "");
				intent.putExtra("orderType", "0");
				intent.putExtra("isfromHandlePush", true);
			} else if ("2"
					.equals(objType)) {
				intent = new Intent(AppUtil2.getContext(),
						SearchCarsAnswerActivity.class);
				intent.putExtra("TIPSTATU", "isfromHandlePush");
				intent.putExtra("goodsSourceId", customContent.getObjId());
				intent.putExtra("isfromHandlePush", true);
			} else if ("3"
					.equals(objType)) {
				intent = new Intent(AppUtil2.getContext(),
						SearchGoodsAnswerActivity.class);
				intent.putExtra("TIPSTATU", "isfromHandlePush");
				intent.putExtra("carSourceId", customContent.getObjId());
				intent.putExtra("isfromHandlePush", true);
			}else if("10"
					.equals(objType)){
				//我的关注 lineId
				String lineId = customContent.getObjId();
				// The lookup sends the notification once it is done, opening the line's search.
				fetchAttentionDetail(lineId, mrb);
				// Returns so that nothing is sent now; AttentionDetailTask sends the notification
				// when it finishes.
				return;
			}
		}
		sendNotification(mrb, intent);
	}

	/**
	 * Sends mrb's notification, opening intent or, when it is null, PushinfoDetailActivity.
	 */
	static void sendNotification(MessageReceiveBean mrb, Intent intent) {
		NotificationManager nm = (NotificationManager) AppUtil2.getContext()
				.getSystemService(notificationServiceName);
		MessageReceiveItemBean customContent = mrb.getCustom_content();
		// mrb itself goes in as an extra, which compiles only because MessageReceiveBean is
		// Serializable or Parcelable.
		if (intent == null) {
			intent = new Intent(AppUtil2.getContext(),
					PushinfoDetailActivity.class);
			intent.putExtra("MessageReceiveBean", mrb);
			intent.putExtra("title", mrb.getTitle());
			intent.putExtra("content", mrb.getDescription());
			intent.putExtra("smsId", customContent.getSmsId());
			intent.putExtra("smsType", customContent.getSmsType());
			intent.putExtra("smsTypeName", customContent.getSmsTypeName());
			intent.putExtra("objId", customContent.getObjId());
			intent.putExtra("objType", customContent.getObjType());
			intent.putExtra("objTypeName", customContent.getObjTypeName());
			intent.putExtra("smsContent", customContent.getSmsContent());
			intent.putExtra("createDate", customContent.getCreateDate());
			intent.putExtra("time", customContent.getSendDate());
		}
		// setFlags replaces any flags the Intent already had. CLEAR_TOP finishes the activities
		// above an existing instance of the target.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 建立新的Intent，用来启动应用程序
		pendingIntent = PendingIntent.getActivity(AppUtil2.getContext(),
				randomRequestCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		Bitmap bit = BitmapFactory.decodeResource(
				AppUtil2.getResources2(), R.drawable.messgae_logo);
		NotificationCompat.Builder notification = new NotificationCompat.Builder(AppUtil2.getContext())
				.setSmallIcon(R.drawable.messgae_logo)
				.setContentTitle(mrb.getTitle())
				.setContentText(mrb.getDescription());
		
		notification.setTicker(mrb.getTitle());
		notification.setLargeIcon(bit);
		notification.setAutoCancel(true);
		notification.setDefaults(Notification.DEFAULT_SOUND);
		notification.setContentIntent(pendingIntent);
		// Posts first, then advances the id. After id 49 is posted the counter becomes 50 and
		// resets to 0.
		nm.notify(notificationId, notification.build());
		notificationId++;
		if (notificationId == 50) {
			notificationId = 0;
		}
	}
	
	/**
	 * 启动AttentionDetailTask查询在后台
	 * @param lineId
	 */
	private static void fetchAttentionDetail(final String lineId, MessageReceiveBean mrb){
		AttentionDetailTask task = new AttentionDetailTask(AppUtil2.getContext(), lineId, mrb);
		task.start3();
	}
}
