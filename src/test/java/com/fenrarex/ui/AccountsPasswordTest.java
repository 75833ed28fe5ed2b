package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Resetting a forgotten password, changing the password, and the checks of the form. */
public class AccountsPasswordTest extends AccountsTestBase {

	private static ForgetPasswordActivity open(boolean fromLogin) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class);
		i.putExtra("isFromLoginActivity", fromLogin);
		return start(ForgetPasswordActivity.class, i);
	}

	private static void fill(ForgetPasswordActivity screen, String phone, String password, String repeat) {
		View v = screen.getWindow().getDecorView();
		click(v, R.id.registIdentifyTV);
		type(v, R.id.registIdentifyET, smsCode(phone));
		type(v, R.id.passwordET, password);
		type(v, R.id.rePasswordET, repeat);
		click(v, R.id.resetPasswordTV);
	}

	@Test
	public void forgottenPasswordIsResetAndLogsIn() {
		JsonObject u = user(PHONE, "old12345", "3", "王师傅");
		LoginActivity first = start(LoginActivity.class);
		first.findViewById(R.id.forgotPasswordTV).performClick();
		ForgetPasswordActivity screen = next(first, ForgetPasswordActivity.class);
		type(screen.getWindow().getDecorView(), R.id.registPhoneNumberET, PHONE);
		fill(screen, PHONE, "new12345", "new12345");
		LoginActivity login = next(screen, LoginActivity.class);
		assertEquals("new12345", u.get("pwd").getAsString());
		assertFalse(BaseActivity.logisticPreferences.getBoolean("com.zx.traveler.SHARED_LOGINED", true));

		View pwd = login.getWindow().getDecorView();
		type(pwd, R.id.loginPhoneNumberET, PHONE);
		type(pwd, R.id.loginPasswordET, "new12345");
		click(pwd, R.id.loginBtn);
		waitFor(() -> AppConfig.debugMode && !AppConfig.tokenId.isEmpty());
		assertEquals(u.get("id").getAsLong(), AppConfig.userId);
	}

	@Test
	public void signedInUserChangesThePasswordWithTheOldOne() {
		JsonObject u = user(PHONE, "old12345", "3", "王师傅");
		signIn(u);
		ForgetPasswordActivity screen = open(false);
		assertEquals(PHONE, text(screen.getWindow().getDecorView(), R.id.registPhoneNumberTV));
		type(screen.getWindow().getDecorView(), R.id.oldPasswordET, "old99999");
		fill(screen, PHONE, "new12345", "new12345");
		waitForToast("原密码错误");
		assertEquals("old12345", u.get("pwd").getAsString());

		type(screen.getWindow().getDecorView(), R.id.oldPasswordET, "old12345");
		click(screen.getWindow().getDecorView(), R.id.resetPasswordTV);
		next(screen, LoginActivity.class);
		assertEquals("new12345", u.get("pwd").getAsString());
		assertTrue(Store.table("tokens").where("userId", u.get("id")).isEmpty());
		assertEquals(-1L, AppConfig.userId);
	}

	@Test
	public void badNewPasswordsAreNotSent() {
		JsonObject u = user(PHONE, "old12345", "3", "王师傅");
		ForgetPasswordActivity screen = open(true);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.registPhoneNumberET, PHONE);
		fill(screen, PHONE, "new12345", "new54321");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(v, R.id.passwordET, "12345");
		type(v, R.id.rePasswordET, "12345");
		click(v, R.id.resetPasswordTV);
		assertEquals("密码须为6到16位", ShadowToast.getTextOfLatestToast());
		type(v, R.id.registPhoneNumberET, "13800000009");
		type(v, R.id.passwordET, "new12345");
		type(v, R.id.rePasswordET, "new12345");
		click(v, R.id.resetPasswordTV);
		assertEquals("手机号已改变，请重新获取验证码", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals("old12345", u.get("pwd").getAsString());
	}
}
