package com.zx.traveler.huanxin.chatui;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.zx.traveler.bean.HuanXinUser;
import com.zx.traveler.huanxin.chatui.activity.ConnectionStateListener;
import com.zx.traveler.huanxin.chatui.db.UserDao;
import com.zx.traveler.huanxin.sdk.helper.HuanXinManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面的帮助类（BaseApplication 创建一个）：当前环信账号和密码，前台的聊天页面，联系人，
 * 没有聊天页面在前台时新消息由通知栏提示。
 */
public class ChatUiManager extends HuanXinManager implements EMEventListener {

	/** 在前台注册了自己的聊天页面 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ChatUiManager getInstance() {
		return (ChatUiManager) HuanXinManager.getInstance();
	}

	@Override
	protected void onInit() {
		EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener());
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	/** 聊天服务器已连接 */
	public boolean isConnected() {
		return isLogined();
	}

	/** 可以聊天（已登录聊天服务器） */
	public boolean isEnabled() {
		return isLogined();
	}

	/** 登录成功后记下的环信账号（昵称） */
	public void addContact(String userName) {
		setCurrentUserName(userName);
	}

	/** 登录成功后记下的环信密码 */
	public void removeContact(String password) {
		setPassword(password);
	}

	public String getChatUserId() {
		return getCurrentUserName();
	}

	/** 聊天页面到前台 */
	public void register(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(0, activity);
		}
	}

	public void unregister(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 把会话中的对方填入 users（账号 -> 用户），昵称和头像取对方消息带来的 nickName、userPic；
	 * 没发来过昵称的对方不填（保存会覆盖聊天页面记下的昵称）。
	 */
	public void fillContacts(Map<String, HuanXinUser> users) {
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			HuanXinUser user = new HuanXinUser();
			user.setUsername(conversation.getUserName());
			for (EMMessage message : conversation.getAllMessages()) {
				if (message.direct == EMMessage.Direct.RECEIVE) {
					user.setNick(message.getStringAttribute("nickName", user.getNick()));
					user.setAvatar(message.getStringAttribute("userPic", user.getAvatar()));
				}
			}
			if (user.getNick() != null) {
				users.put(user.getUsername(), user);
			}
		}
	}

	/** 退出聊天；本地用户库换到下一个登录的账号 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		logout(callback);
		UserDao.getInstance().close();
	}

	/** 没有聊天页面在前台时，新消息在通知栏提示 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && activities.isEmpty()) {
			getMessageHelper().onNewMessage((EMMessage) event.getData());
		}
	}
}
