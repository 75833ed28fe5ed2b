package com.zx.traveler.baidupush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.fenrarex.ui.ChatTestBase;
import com.fenrarex.ui.PushInfosListActivity;
import com.fenrarex.ui.PushinfoDetailActivity;
import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.huanxin.chatui.activity.ChatHistoryActivity;
import com.zx.traveler.util.CacheManager;

import org.junit.Test;

import java.util.List;

import standin.service.ChatCodes;

/** A notice pushed by the service reaches the app's push receiver: stored, notified, shown in the message centre. */
public class ChatPushNoticeTest extends ChatTestBase {

	/** What the push service broadcasts for a notice: the title, the text and the notice as custom content. */
	static void deliver(String title, JsonObject notice) {
		JsonObject message = new JsonObject();
		message.addProperty("title", title);
		message.addProperty("description", notice.get("smsContent").getAsString());
		message.add("custom_content", notice);
		Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		push.setPackage(app().getPackageName());
		push.putExtra("message_string", message.toString());
		app().sendBroadcast(push);
		settle();
	}

	private static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void aPushedNoticeIsStoredNotifiedAndOpensFromTheNotification() {
		JsonObject notice = ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		deliver("进度通知", notice);

		PushInfoDataDb db = PushInfoDataDb.getInstance(app());
		assertEquals(1, db.getBillPushInfoCount());
		assertTrue(db.hasUnread("2"));
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("进度通知", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("您的货物已装车", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));

		// a tap on the notification opens the notice
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushinfoDetailActivity.class.getName(), open.getComponent().getClassName());
		PushinfoDetailActivity detail = start(PushinfoDetailActivity.class, open);
		assertEquals("通知详情", text(detail, R.id.title));
		assertEquals("您的货物已装车", text(detail, R.id.tv_pushinfo_detail_content));
	}

	@Test
	public void theMessageCentreShowsTheLastNoticeAndTheUnreadCount() {
		JsonObject earlier = ChatCodes.push(PHONE, 1, "", "", "春节期间运费优惠");
		earlier.addProperty("sendDate", "2024-01-01 08:00:00");
		deliver("活动公告", earlier);
		deliver("进度通知", ChatCodes.push(PHONE, 2, "1", "", "您的货物已送达"));

		ChatHistoryActivity centre = start(ChatHistoryActivity.class, intent(ChatHistoryActivity.class));
		assertEquals("您的货物已送达", text(centre, R.id.message));
		assertEquals("2", text(centre, R.id.unread_msg_number));

		click(centre, R.id.rl_company_msg);
		started(centre, PushInfosListActivity.class);
	}

	@Test
	public void theSameNoticeTwiceIsStoredOnceAndAnotherUsersNoticeIsNotCounted() {
		JsonObject notice = ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		deliver("进度通知", notice);
		deliver("进度通知", notice);
		deliver("进度通知", ChatCodes.push("13900000033", 2, "1", "", "别人的通知"));

		assertEquals(1, PushInfoDataDb.getInstance(app()).getBillPushInfoCount());
	}

	@Test
	public void aMessageThatIsNoNoticeIsIgnored() {
		Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		push.setPackage(app().getPackageName());
		push.putExtra("message_string", "不是推送消息");
		app().sendBroadcast(push);
		settle();

		assertFalse(PushInfoDataDb.getInstance(app()).hasUnread());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void startingPushBindsAndKeepsTheIdsTheLoginSends() {
		PushManager.startWork(app(), 0, PushUtils.readMetaData(app(), "api_key"));
		settle();

		CacheManager cache = CacheManager.get(app());
		assertNotNull(cache.getString("pushAppId"));
		assertNotNull(cache.getString("pushUserId"));
		assertTrue(cache.getString("pushUserId").startsWith("u"));
		assertTrue(cache.getString("pushChannelId").startsWith("c"));
	}
}
