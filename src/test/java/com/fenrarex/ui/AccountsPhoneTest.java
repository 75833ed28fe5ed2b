package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Changing the login phone number, binding a phone number to a WeChat/QQ login, and their refusals. */
public class AccountsPhoneTest extends AccountsTestBase {
	static final String NEW_PHONE = "13900000005";

	@Test
	public void phoneNumberIsChangedAndTheLoginEnds() {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		ModifyPhoneNumberActivity screen = start(ModifyPhoneNumberActivity.class);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.registPhoneNumberET, NEW_PHONE);
		click(v, R.id.registIdentifyTV);
		type(v, R.id.registIdentifyET, smsCode(NEW_PHONE));
		type(v, R.id.loginPasswordET, "abc12345");
		click(v, R.id.registTV);
		next(screen, LoginActivity.class);
		assertEquals(NEW_PHONE, u.get("billId").getAsString());
		assertEquals(NEW_PHONE, AppConfig.userPhone);
		assertFalse(BaseActivity.logisticPreferences.getBoolean("com.zx.traveler.SHARED_LOGINED", true));
		assertTrue(Store.table("tokens").where("userId", u.get("id")).isEmpty());
	}

	@Test
	public void wrongPasswordOrTakenNumberKeepsThePhone() {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		user(NEW_PHONE, "", "9", "李老板");
		signIn(u);
		ModifyPhoneNumberActivity screen = start(ModifyPhoneNumberActivity.class);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.registPhoneNumberET, NEW_PHONE);
		click(v, R.id.registIdentifyTV);
		type(v, R.id.registIdentifyET, smsCode(NEW_PHONE));
		type(v, R.id.loginPasswordET, "abc99999");
		click(v, R.id.registTV);
		waitForToast("登录密码错误");
		type(v, R.id.loginPasswordET, "abc12345");
		click(v, R.id.registTV);
		waitForToast("该手机号已注册");
		assertEquals(PHONE, u.get("billId").getAsString());
		assertTrue(AppConfig.debugMode);
	}

	@Test
	public void emptyPasswordIsNotSent() {
		signIn(user(PHONE, "abc12345", "3", "王师傅"));
		ModifyPhoneNumberActivity screen = start(ModifyPhoneNumberActivity.class);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.registPhoneNumberET, NEW_PHONE);
		type(v, R.id.registIdentifyET, "123456");
		click(v, R.id.registTV);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(PHONE, AppConfig.userPhone);
	}

	/** A WeChat/QQ sign-in without a phone number, as the third-party login leaves it. */
	private static JsonObject thirdPartyUser() {
		JsonObject u = user("", "", "", "");
		u.addProperty("thirdKey", "1:wx-code");
		signIn(u);
		return u;
	}

	@Test
	public void phoneNumberIsBoundToAThirdPartyLogin() {
		JsonObject u = thirdPartyUser();
		BoundPhoneNumberActivity screen = start(BoundPhoneNumberActivity.class);
		View v = screen.getWindow().getDecorView();
		click(v, R.id.registTypeTV);
		settle();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		type(v, R.id.registPhoneNumberET, PHONE);
		click(v, R.id.registIdentifyTV);
		type(v, R.id.registIdentifyET, smsCode(PHONE));
		click(v, R.id.registTV);
		next(screen, SearchMode_IndexActivity.class);
		assertEquals(PHONE, u.get("billId").getAsString());
		assertEquals("4", u.get("userType").getAsString());
		assertEquals(PHONE, AppConfig.userPhone);
		assertTrue(BaseActivity.logisticPreferences.getBoolean("com.zx.traveler.SHARED_LOGINED", false));
	}

	@Test
	public void registeredNumberLocksTheTypeAndTakesTheLoginOver() {
		JsonObject owner = user(PHONE, "abc12345", "9", "李老板");
		JsonObject u = thirdPartyUser();
		BoundPhoneNumberActivity screen = start(BoundPhoneNumberActivity.class);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.registPhoneNumberET, PHONE);
		screen.onFocusChange(screen.phoneEdit, false);
		waitFor(() -> !screen.typeChangeAllowed);
		assertEquals("货主", text(v, R.id.registTypeTV));
		click(v, R.id.registTypeTV);
		assertEquals("该手机号已注册，不能修改用户类型", ShadowToast.getTextOfLatestToast());

		click(v, R.id.registIdentifyTV);
		type(v, R.id.registIdentifyET, smsCode(PHONE));
		click(v, R.id.registTV);
		next(screen, SearchMode_IndexActivity.class);
		assertEquals(owner.get("id").getAsLong(), AppConfig.userId);
		assertEquals("1:wx-code", owner.get("thirdKey").getAsString());
		assertTrue(Store.table("users").find(u.get("id")) == null);
	}
}
