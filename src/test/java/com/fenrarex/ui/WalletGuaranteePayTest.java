package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.service.Store;
import standin.service.WalletCodes;

/**
 * Paying a person through a guaranteed transfer from the wallet: the pay password is checked and
 * counted, the payment answers unpaid, and five wrong passwords lock paying for the day.
 */
public class WalletGuaranteePayTest extends WalletTestBase {

	private GuaranteeFreeActivity fill(String phone, String money) {
		GuaranteeFreeActivity screen = start(GuaranteeFreeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GuaranteeFreeActivity.class));
		((EditText) screen.findViewById(R.id.paymentPhoneET)).setText(phone);
		((EditText) screen.findViewById(R.id.moneyET)).setText(money);
		return screen;
	}

	private void payWith(GuaranteeFreeActivity screen) {
		screen.findViewById(R.id.nextStepTV).performClick();
		TextView name = screen.findViewById(R.id.paymentNameTV);
		waitFor(() -> !name.getText().toString().isEmpty());
		screen.findViewById(R.id.nextStepTV).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT).performClick();
	}

	private JsonObject wallet(String payPwd, int errors) {
		WalletCodes.setBalance(PHONE, 100000, 0, 0, 0);
		JsonObject w = Store.table("wallets").findBy("userId", me.get("id"));
		w.addProperty("payPwd", payPwd);
		w.addProperty("payErr", errors);
		w.addProperty("payErrDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return w;
	}

	@Test
	public void transferIsAnsweredUnpaid() {
		wallet("246810", 0);
		otherUser("13900000002", "王五");
		GuaranteeFreeActivity screen = fill("13900000002", "200");
		payWith(screen);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("246810");
		waitFor(() -> !Store.table("guarantees").all().isEmpty());
		JsonObject g = Store.table("guarantees").all().get(0);
		assertEquals(200.0, g.get("accountDouble").getAsDouble(), 0.001);
		assertEquals("13900000002", g.get("receivePhone").getAsString());
		Intent[] result = new Intent[1];
		waitFor(() -> (result[0] = started(screen)) != null
				&& CashAdvanceDetailActivity.class.getName().equals(result[0].getComponent().getClassName()));
		assertFalse(result[0].getBooleanExtra("payforState", true));
		assertEquals("unpaid", Store.table("payments").all().get(0).get("state").getAsString());
	}

	@Test
	public void wrongPayPasswordIsCounted() {
		JsonObject w = wallet("246810", 0);
		otherUser("13900000002", "王五");
		GuaranteeFreeActivity screen = fill("13900000002", "200");
		payWith(screen);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("111111");
		waitFor(() -> "支付密码错误，还可以输入4次".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, w.get("payErr").getAsInt());
		assertTrue(Store.table("guarantees").all().isEmpty());
	}

	@Test
	public void fiveWrongPasswordsLockPaying() {
		wallet("246810", 5);
		otherUser("13900000002", "王五");
		GuaranteeFreeActivity screen = fill("13900000002", "200");
		payWith(screen);
		assertEquals("输入次数超过5次，请明天再来！", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(Store.table("payments").all().isEmpty());
	}

	@Test
	public void payeeMustBeAnotherRegisteredPhone() {
		wallet("246810", 0);
		GuaranteeFreeActivity screen = fill(PHONE, "200");
		screen.findViewById(R.id.nextStepTV).performClick();
		assertEquals("收款人不能是自己", ShadowToast.getTextOfLatestToast());
		GuaranteeFreeActivity other = fill("1390000", "200");
		other.findViewById(R.id.nextStepTV).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
	}
}
