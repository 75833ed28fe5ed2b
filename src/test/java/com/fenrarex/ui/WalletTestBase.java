package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;

import org.junit.Before;

import standin.service.Store;

/** Signs a user in against the service stand-in and runs the screens' tasks until they are done. */
public abstract class WalletTestBase extends AppTestBase {
	static final String PHONE = "13800000001";

	@Before
	public void signIn() {
		me = Store.table("users").insert(Store.rec("billId", PHONE, "pwd", "", "userType", "3", "linkMan", "张三",
				"userPicture", "", "checkFlag", "1", "flag", "Y", "identification", "", "isBank", "N"));
		signIn(me, "wallet-token");
		AppConfig.userType = "3";
		AppConfig.debugMode = false; // the wallet screens are driven without the stored login flag
		AppConfig.errorTimes = 0;
	}

	/** A user in the store who can be paid or named by phone. */
	JsonObject otherUser(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", ""));
	}

	/** The screen the activity started last, started for real. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return start(cls, started(from, cls));
	}

	/** The same, without knowing that it started (null when none). */
	static Intent started(Activity from) {
		return next(from);
	}
}
