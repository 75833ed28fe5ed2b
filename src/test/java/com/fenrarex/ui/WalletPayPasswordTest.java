package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.service.Store;

/** Setting, checking and changing the pay password, and the daily limits that lock it. */
public class WalletPayPasswordTest extends WalletTestBase {

	private static Intent step(int state, String payPassword, String oldPayPassword) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class);
		i.putExtra("payPassword", payPassword);
		i.putExtra("oldPayPassword", oldPayPassword);
		i.putExtra("pageTitle", "设置支付密码");
		i.putExtra("passwordTips", "设置支付密码");
		i.putExtra("currentState", state);
		i.putExtra("isChangePayPassword", true);
		return i;
	}

	private static void type(SetPayPasswordActivity screen, String password) {
		((EditText) screen.findViewById(R.id.passwordInputView)).setText(password);
		screen.findViewById(R.id.nextStepTV).performClick();
	}

	private JsonObject wallet() {
		return Store.table("wallets").findBy("userId", me.get("id"));
	}

	@Test
	public void passwordIsSetInTwoSteps() {
		SetPayPasswordActivity first = start(SetPayPasswordActivity.class, step(0, "", ""));
		type(first, "246810");
		SetPayPasswordActivity repeat = next(first, SetPayPasswordActivity.class);
		type(repeat, "246810");
		waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("246810", wallet().get("payPwd").getAsString());
	}

	@Test
	public void aPasswordSetWhilePayingLeadsBackToTheRecharge() {
		SetPayPasswordActivity first = start(SetPayPasswordActivity.class, step(0, "", "").putExtra("isPayforOrder", true));
		type(first, "246810");
		SetPayPasswordActivity repeat = next(first, SetPayPasswordActivity.class);
		type(repeat, "246810");
		waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
		started(repeat, RechargeActivity.class);
	}

	@Test
	public void shortOrUnmatchedPasswordsAreNotSent() {
		SetPayPasswordActivity first = start(SetPayPasswordActivity.class, step(0, "", ""));
		type(first, "1234");
		assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
		assertNull(started(first));

		SetPayPasswordActivity repeat = start(SetPayPasswordActivity.class, step(1, "246810", ""));
		type(repeat, "246811");
		assertEquals(View.VISIBLE, repeat.findViewById(R.id.errorTV).getVisibility());
		settle();
		assertTrue(wallet() == null || wallet().get("payPwd").getAsString().isEmpty());
	}

	@Test
	public void oldPasswordIsCheckedBeforeAChange() {
		Store.table("wallets").insert(Store.rec("userId", me.get("id"), "payPwd", "246810", "accountBalance", 0));
		SetPayPasswordActivity check = start(SetPayPasswordActivity.class, step(2, "", ""));
		type(check, "135790");
		waitFor(() -> "原支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, wallet().get("modifyErr").getAsInt());

		type(check, "246810");
		SetPayPasswordActivity[] fresh = new SetPayPasswordActivity[1];
		waitFor(() -> {
			Intent i = started(check);
			if (i != null && "246810".equals(i.getStringExtra("oldPayPassword"))) {
				fresh[0] = start(SetPayPasswordActivity.class, i);
			}
			return fresh[0] != null;
		});
		assertTrue(check.isFinishing());
	}

	@Test
	public void fiveWrongOldPasswordsLockTheChangeForTheDay() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Store.table("wallets").insert(Store.rec("userId", me.get("id"), "payPwd", "246810", "modifyErr", 5,
				"modifyErrDay", today));
		SetPayPasswordActivity check = start(SetPayPasswordActivity.class, step(2, "", ""));
		TextView error = check.findViewById(R.id.errorTV);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals("对不起,您今天已超过修改次数限制,请明天再来", error.getText().toString());
		assertFalse(check.findViewById(R.id.nextStepTV).isClickable());
	}
}
