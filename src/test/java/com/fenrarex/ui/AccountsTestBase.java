package com.fenrarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** The account screens against the service stand-in: users in its store, the screens' tasks run until done. */
public abstract class AccountsTestBase extends AppTestBase {
	static final String PHONE = "13800000005";

	/** Nobody signed in (the application has read the empty preferences). */
	@Before
	public void signedOut() {
		AppConfig.loggedIn = false;
		AppConfig.processCount = "";
	}

	/** A registered user with a login password (as the app sends it: Base64Util.encrypt). */
	static JsonObject user(String phone, String password, String userType, String name) {
		JsonObject u = Store.table("users").insert(Store.rec("billId", phone, "pwd", password, "userType", userType,
				"linkMan", name, "companyName", "", "userPicture", "", "checkFlag", "1", "flag", "N",
				"identification", "", "isBank", "N", "creditLevel", "0", "carCreditLevel", 0, "carCreditScore", 0,
				"goodsCreditLevel", 0, "goodsCreditScore", 0, "inviteBillId", ""));
		u.add("orgId", u.get("id"));
		u.add("rootOrgId", u.get("id"));
		return u;
	}

	/** Signs the user in as a finished login leaves the app; a user without a phone still has to bind one. */
	static void signIn(JsonObject u) {
		signIn(u, "accounts-token-" + u.get("id").getAsString());
		AppConfig.userType = u.get("userType").getAsString();
		AppConfig.debugMode = !AppConfig.userPhone.isEmpty();
	}

	/** Waits until the latest toast says this. */
	static void waitForToast(String text) {
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	/** The screen the activity started last, started for real; waits until the task starts it. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i = next(from);
			while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
				i = next(from);
			}
			found[0] = i;
			return i != null;
		});
		return start(cls, found[0]);
	}

	/** The SMS code the stand-in sent to the number, once it was sent. */
	static String smsCode(String phone) {
		waitFor(() -> standin.service.AccountCodes.smsCode(phone) != null);
		return standin.service.AccountCodes.smsCode(phone);
	}
}
