package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;

import standin.service.Store;

/** Logging out from the settings screen ends the session and clears the stored login. */
public class AccountsLogoutTest extends AccountsTestBase {

	@Test
	public void logoutClearsTheStoredLogin() {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		SystemSetActivity settings = start(SystemSetActivity.class);
		BaseActivity.logisticPreferences.edit().putBoolean("com.zx.traveler.SHARED_LOGINED", true)
				.putString("com.zx.traveler.SHARED_TOKENID", AppConfig.tokenId).commit();
		click(settings.getWindow().getDecorView(), R.id.logoutBT);
		next(settings, SearchMode_IndexActivity.class);
		assertFalse(BaseActivity.logisticPreferences.getBoolean("com.zx.traveler.SHARED_LOGINED", true));
		assertEquals("", BaseActivity.logisticPreferences.getString("com.zx.traveler.SHARED_TOKENID", "x"));
		assertEquals(-1L, AppConfig.userId);
		assertTrue(Store.table("tokens").where("userId", u.get("id")).isEmpty());
	}
}
