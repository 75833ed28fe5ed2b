package com.fenrarex.ui;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Store;

/** A signed-in user against the service stand-in; runs the screens' tasks until they are done. */
public abstract class SettingsTestBase extends AppTestBase {
	public static final String PHONE = "13900000012";

	@Before
	public void signIn() {
		me = user(PHONE, "张经理", "Y");
		signIn(me, "settings-token");
		AppConfig.networkAvailable = true;
	}

	/** A registered user; flag "Y" once certified. */
	public static JsonObject user(String phone, String name, String flag) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "1", "linkMan", name,
				"companyName", "", "inviteBillId", "", "checkFlag", "1", "flag", flag, "regTime", Store.now()));
	}

	/** The dialog shown last, once a new one is up. */
	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
