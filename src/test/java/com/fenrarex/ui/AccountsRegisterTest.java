package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Registering with an SMS code, and the form's checks before anything is sent. */
public class AccountsRegisterTest extends AccountsTestBase {

	/** Picks the user type in the bottom dialog, as a tap on the type field and on 确定 does. */
	private static String pickType(RegistActivity regist) {
		click(regist.getWindow().getDecorView(), R.id.registTypeTV);
		settle();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.confirm).performClick();
		return text(regist.getWindow().getDecorView(), R.id.registTypeTV);
	}

	@Test
	public void registersWithTheSmsCode() {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.registLL).performClick();
		RegistActivity regist = next(login, RegistActivity.class);
		String type = pickType(regist);
		assertEquals("物流公司", type);
		regist.phoneEdit.setText(PHONE);
		regist.identifyTV.performClick();
		regist.identifyEdit.setText(smsCode(PHONE));
		regist.findViewById(R.id.registTV).performClick();
		next(regist, SearchMode_IndexActivity.class);
		JsonObject user = Store.table("users").findBy("billId", PHONE);
		assertEquals("4", user.get("userType").getAsString());
		assertEquals(user.get("id").getAsLong(), AppConfig.userId);
		assertTrue(BaseActivity.logisticPreferences.getBoolean("com.zx.traveler.SHARED_LOGINED", false));
		assertEquals(AppConfig.tokenId, BaseActivity.logisticPreferences.getString("com.zx.traveler.SHARED_TOKENID", ""));
	}

	@Test
	public void formIsCheckedBeforeSending() {
		RegistActivity regist = start(RegistActivity.class);
		regist.phoneEdit.setText(PHONE);
		regist.identifyEdit.setText("123456");
		regist.findViewById(R.id.registTV).performClick();
		assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());

		pickType(regist);
		regist.invitePhoneEdit.setText(PHONE);
		regist.findViewById(R.id.registTV).performClick();
		assertEquals("邀请人手机号不能是自己的手机号", ShadowToast.getTextOfLatestToast());

		regist.invitePhoneEdit.setText("");
		regist.phoneEdit.setText("1380000");
		regist.findViewById(R.id.registTV).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		settle();
		assertNull(Store.table("users").findBy("billId", PHONE));
	}

	@Test
	public void aWrongCodeOrARegisteredNumberIsRefused() {
		RegistActivity regist = start(RegistActivity.class);
		pickType(regist);
		regist.phoneEdit.setText(PHONE);
		regist.identifyTV.performClick();
		String code = smsCode(PHONE);
		regist.identifyEdit.setText(code.equals("000000") ? "111111" : "000000");
		regist.findViewById(R.id.registTV).performClick();
		waitForToast("验证码错误");
		assertNull(Store.table("users").findBy("billId", PHONE));

		user("13800000006", "", "3", "");
		regist.phoneEdit.setText("13800000006");
		regist.identifyTV.performClick();
		waitForToast("该手机号已注册");
		assertTrue(regist.identifyTV.isEnabled());
	}
}
