/*
 * Receives the result of a chat-server login started by RequestUtil.loginHuanXin. On success it
 * records the account in the shared login preferences, loads groups and conversations, and
 * rebuilds the stored contact list. A failure in that loading logs the chat session out. A login
 * error is only logged.
 */
package com.zx.traveler.g.login;

import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.util.AppLog;

class HuanXinLoginCallback implements EMCallBack {
	private final String username;
	private final String password;
	private final String loginUserId;

	HuanXinLoginCallback(String username, String password, String loginUserId) {
		this.username = username;
		this.password = password;
		this.loginUserId = loginUserId;
	}

	@Override
	public void onError(int code, String message) {
		AppLog.error(RequestUtil.TAG, "onError,code:" + code + ",message:" + message);

	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		BaseApplication.addContact(username);
		BaseApplication.removeContact(password);
		AppLog.error(RequestUtil.TAG, "onSuccess,loginUserId:" + loginUserId);
		SharedPreferences.Editor editor = RequestUtil.loginPrefs.edit();
		editor.putString("HXUserId", loginUserId);
		editor.putString("HXLoginPWD", password);
		editor.putString("HXNickName", username);
		// commit writes synchronously, so the saved HXUserId and HXNickName are already readable
		// when LookupHuanXinTask later falls back to them.
		editor.commit();

		try {
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();

			RequestUtil.refreshChatContacts();
		} catch (Exception e) {
			e.printStackTrace();
			ChatUiManager.getInstance().logout(true, null);
		}

	}
}
