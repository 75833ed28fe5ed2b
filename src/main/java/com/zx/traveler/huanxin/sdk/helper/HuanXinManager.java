package com.zx.traveler.huanxin.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;

/**
 * 环信SDK的帮助类：保存当前的环信账号和密码、应用上下文和消息提醒。第一个创建的实例即 getInstance()
 * 返回的实例（BaseApplication 创建 ChatUiManager）。
 */
public abstract class HuanXinManager {
	private static HuanXinManager instance;

	protected Context appContext;

	private final ChatNotifier notifier = new ChatNotifier(this);

	private String hxId;

	private String password;

	/** 连接恢复后是否还要同步会话 */
	private boolean synced;

	protected HuanXinManager() {
		instance = this;
	}

	public static HuanXinManager getInstance() {
		return instance;
	}

	/**
	 * 只初始化一次，之后的调用返回 false。
	 */
	public synchronized boolean init(Context context) {
		if (appContext != null) {
			return false;
		}
		appContext = context.getApplicationContext();
		onInit();
		return true;
	}

	/** 初始化之后由子类注册监听 */
	protected void onInit() {
	}

	public Context getAppContext() {
		return appContext;
	}

	private SharedPreferences prefs() {
		return appContext == null ? null
				: appContext.getSharedPreferences("LogisticShareperference", Context.MODE_MULTI_PROCESS);
	}

	/** 当前的环信账号，未设置时取上次登录保存的 */
	public String getCurrentUserName() {
		if (hxId == null && prefs() != null) {
			hxId = prefs().getString("HXNickName", null);
		}
		return hxId;
	}

	public void setCurrentUserName(String hxId) {
		this.hxId = hxId;
	}

	public String getPassword() {
		if (password == null && prefs() != null) {
			password = prefs().getString("HXLoginPWD", null);
		}
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** 已登录聊天服务器 */
	public boolean isLogined() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/** 每个页面恢复时调用：清掉新消息提醒 */
	public ChatNotifier getResumeHandler() {
		return notifier;
	}

	/** 新消息到达时的提醒 */
	public ChatNotifier getMessageHelper() {
		return notifier;
	}

	/** 连接（重新）建立 */
	public void onConnectionRestored() {
		synced = false;
	}

	public boolean needsSync() {
		return !synced;
	}

	/** 连接建立后读取全部会话 */
	public synchronized void syncData() {
		EMChatManager.getInstance().loadAllConversations();
		synced = true;
	}

	/** 退出聊天：服务器登出，清掉账号和密码 */
	public void logout(com.easemob.EMCallBack callback) {
		hxId = null;
		password = null;
		synced = false;
		EMChatManager.getInstance().logout(callback);
	}
}
