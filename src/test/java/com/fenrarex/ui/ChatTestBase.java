package com.fenrarex.ui;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.manager.BaseApplication;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.service.Store;

/** A signed-in shipper against the service stand-in and the chat stand-in; runs the screens' tasks until done. */
public abstract class ChatTestBase extends AppTestBase {
	public static final String PHONE = "13800000011";

	@Before
	public void signIn() {
		me = user(PHONE, "赵先生");
		signIn(me, "chat-token");
		AppConfig.userType = "9";
		AppConfig.companyName = "";
		// the chat session outlives a test: no one signed in to chat, no conversations
		BaseApplication.logoutChat(true, null);
		for (int id = 1; id <= 6; id++) {
			EMChatManager.getInstance().login("hx" + id, "000000", NO_CALLBACK);
			for (String peer : EMChatManager.getInstance().getAllConversations().keySet()) {
				EMChatManager.getInstance().clearConversation(peer);
			}
		}
		EMChatManager.getInstance().logout(null);
	}

	public static final com.easemob.EMCallBack NO_CALLBACK = new com.easemob.EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};

	public static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", "", "checkFlag", "1", "flag", "Y"));
	}

	/** Advancing the clock also runs the layout passes and the screens' short delays. */
	public static void waitFor(BooleanSupplier done) {
		waitFor(20, done);
	}

	/** Clicks the button with this id in the dialog shown last. */
	public static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}
}
