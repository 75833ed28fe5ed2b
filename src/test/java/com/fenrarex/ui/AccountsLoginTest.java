package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Logging in with the password and with an SMS code, and what refuses a login. */
public class AccountsLoginTest extends AccountsTestBase {

	private static View page(LoginActivity login, int index) {
		login.viewPager.setCurrentItem(index);
		return ((android.support.v4.app.Fragment) login.viewPager.getAdapter().instantiateItem(login.viewPager, index))
				.getView();
	}

	private static boolean storedLogin() {
		SharedPreferences p = BaseActivity.logisticPreferences;
		return p.getBoolean("com.zx.traveler.SHARED_LOGINED", false)
				&& AppConfig.tokenId.equals(p.getString("com.zx.traveler.SHARED_TOKENID", ""));
	}

	/** Logs in on the password page with the right password, and waits until the login is stored. */
	private static void logIn(View pwd) {
		type(pwd, R.id.loginPhoneNumberET, PHONE);
		type(pwd, R.id.loginPasswordET, "abc12345");
		click(pwd, R.id.loginBtn);
		waitFor(AccountsLoginTest::storedLogin);
	}

	@Test
	public void passwordLoginIsStored() {
		user(PHONE, "abc12345", "3", "王师傅");
		LoginActivity login = start(LoginActivity.class);
		View pwd = page(login, 0);
		logIn(pwd);
		assertEquals("王师傅", BaseActivity.logisticPreferences.getString("com.zx.traveler.SHARED_USER_NAME", ""));
		assertEquals(1, Store.table("tokens").where("tokenId", AppConfig.tokenId).size());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePasswordIsNotKeptToFillInTheNextLogin() {
		user(PHONE, "abc12345", "3", "王师傅");
		SharedPreferences kept = app().getSharedPreferences("phonepwd_spf", 0);
		kept.edit().putString("pwd", "old12345").commit();
		LoginActivity login = start(LoginActivity.class);
		View pwd = page(login, 0);
		logIn(pwd);
		assertEquals(PHONE, kept.getString("phone", ""));
		assertFalse(kept.contains("pwd"));
	}

	@Test
	public void autoLoginTurnedOffOnItsCheckboxIsStored() {
		user(PHONE, "abc12345", "3", "王师傅");
		LoginActivity login = start(LoginActivity.class);
		View pwd = page(login, 0);
		click(pwd, R.id.autoLoginCB);
		logIn(pwd);
		assertFalse(BaseActivity.logisticPreferences.getBoolean("auto_login", true));
	}

	@Test
	public void smsCodeLoginIsStored() {
		user(PHONE, "", "9", "李老板");
		LoginActivity login = start(LoginActivity.class);
		View code = page(login, 1);
		type(code, R.id.loginPhoneNumberET, PHONE);
		click(code, R.id.register_getcaptcha_txt);
		type(code, R.id.register_captcha_edit, smsCode(PHONE));
		click(code, R.id.loginBtn);
		waitFor(AccountsLoginTest::storedLogin);
		assertEquals("9", AppConfig.userType);
		assertEquals(2, AppConfig.currentVersion);
	}

	@Test
	public void wrongPasswordIsRefused() {
		user(PHONE, "abc12345", "3", "王师傅");
		View pwd = page(start(LoginActivity.class), 0);
		type(pwd, R.id.loginPhoneNumberET, PHONE);
		type(pwd, R.id.loginPasswordET, "abc99999");
		click(pwd, R.id.loginBtn);
		waitForToast("账号或密码错误");
		assertFalse(AppConfig.debugMode);
		assertTrue(Store.table("tokens").all().isEmpty());
	}

	@Test
	public void malformedInputIsNotSent() {
		View pwd = page(start(LoginActivity.class), 0);
		type(pwd, R.id.loginPhoneNumberET, "1380000");
		click(pwd, R.id.loginBtn);
		assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.loginPhoneNumberET, PHONE);
		type(pwd, R.id.loginPasswordET, "");
		click(pwd, R.id.loginBtn);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		LoginActivity login = start(LoginActivity.class);
		View code = page(login, 1);
		type(code, R.id.loginPhoneNumberET, PHONE);
		type(code, R.id.register_captcha_edit, "123");
		click(code, R.id.loginBtn);
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(Store.table("tokens").all().isEmpty());
	}

	@Test
	public void codeForUnknownNumberIsRefusedAndTheButtonComesBack() {
		View code = page(start(LoginActivity.class), 1);
		type(code, R.id.loginPhoneNumberET, PHONE);
		click(code, R.id.register_getcaptcha_txt);
		waitForToast("该手机号未注册");
		assertTrue(code.findViewById(R.id.register_getcaptcha_txt).isEnabled());
		assertEquals("重新获取", text(code, R.id.register_getcaptcha_txt));
	}
}
