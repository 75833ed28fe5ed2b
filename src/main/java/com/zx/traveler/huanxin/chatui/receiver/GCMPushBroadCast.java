/*
 * Turns an incoming push broadcast into a status-bar notification. onReceive takes the "alert"
 * extra of the broadcast intent and hands it to showNotification. showNotification builds a
 * notification that has the app's label as its title and the message as its ticker and body text.
 * It plays the default notification sound and opens the app's launch activity when tapped.
 */
package com.zx.traveler.huanxin.chatui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;
import com.zx.traveler.util.AppLog;

public class GCMPushBroadCast extends BroadcastReceiver {
	
	/**
	 * Used both as the PendingIntent request code and as the notify id, so each new push replaces
	 * the notification already shown instead of adding another.
	 */
	protected static int notificationId = 0x155;
	protected static int notifyCode = 0x16d;
	protected NotificationManager notificationManager = null;
	
	public void showNotification(String message,boolean openByDefalut) {
		// The context comes from HuanXinManager rather than from the receiver; the
		// NotificationManager is fetched on first use and kept for later calls.
		Context ctx = HuanXinManager.getInstance().getAppContext();	        
	    if(notificationManager == null){
	    	notificationManager = (NotificationManager) ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	    }
	    try {
            String appname = (String) ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo());
            String packageName = ctx.getApplicationInfo().packageName;
            Uri defalutSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder stateBuilder = new NotificationCompat.Builder(ctx).setSmallIcon(ctx.getApplicationInfo().icon).setSound(defalutSound).setWhen(System.currentTimeMillis()).setAutoCancel(true);
            Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
            PendingIntent pendintent = PendingIntent.getActivity(ctx, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            stateBuilder.setContentTitle(appname);
            stateBuilder.setTicker(message);
            stateBuilder.setContentText(message);
            stateBuilder.setContentIntent(pendintent);
            Notification statenotification = stateBuilder.build();
            notificationManager.notify(notificationId, statenotification);
		} catch (Exception e) {
			// Any failure while building or posting the notification is printed, and that push is
			// dropped with nothing shown.
			e.printStackTrace();
		}
	    
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.debug("GCMPushBroadCast","gcmpush onreceive");
		showNotification(intent.getStringExtra("alert"),true);
	}

}
