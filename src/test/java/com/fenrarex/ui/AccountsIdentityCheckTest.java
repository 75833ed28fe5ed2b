package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** The real-name check (name and ID card number), paid from the wallet. */
public class AccountsIdentityCheckTest extends AccountsTestBase {
	static final String ID_CARD = "11010519491231002X";

	private JsonObject signedInWithBalance(long fen) {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		Store.table("wallets").insert(Store.rec("userId", u.get("id"), "payPwd", "", "accountBalance", fen,
				"goldBalance", 0, "integralBalance", 0, "marginBalance", 0));
		return u;
	}

	private static AuthenticationActivity submit(String name, String idCard) {
		AuthenticationActivity screen = start(AuthenticationActivity.class);
		View v = screen.getWindow().getDecorView();
		type(v, R.id.editext_name, name);
		type(v, R.id.editext_authentication, idCard);
		click(v, R.id.button_verification);
		return screen;
	}

	@Test
	public void nameAndIdCardAreChecked() {
		JsonObject u = signedInWithBalance(1000);
		AuthenticationActivity screen = submit("张三", ID_CARD);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "认证通过".equals(text(screen.getWindow().getDecorView(), R.id.text_authentication)));
		assertEquals(ID_CARD, u.get("identification").getAsString());
		assertEquals("张三", Store.table("identityChecks").all().get(0).get("authName").getAsString());
	}

	@Test
	public void wrongCheckDigitFails() {
		signedInWithBalance(1000);
		AuthenticationActivity screen = submit("张三", "110105194912310021");
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "认证未通过：姓名与身份证号不一致".equals(text(screen.getWindow().getDecorView(), R.id.text_authentication)));
	}

	@Test
	public void lowBalanceAsksToPayFirst() {
		signedInWithBalance(100);
		submit("张三", ID_CARD);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paymentBalanceTV) != null);
		assertEquals("账户余额：1.00元", text(ShadowDialog.getLatestDialog().findViewById(R.id.paymentBalanceTV), R.id.paymentBalanceTV));
		settle();
		assertTrue(Store.table("identityChecks").all().isEmpty());
	}

	@Test
	public void malformedInputOpensNoDialog() {
		signedInWithBalance(1000);
		AuthenticationActivity screen = submit("张三", "1101051949");
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen.getWindow().getDecorView(), R.id.editext_authentication));
		screen = submit("Zhang", ID_CARD);
		assertEquals("请输入正确的中文姓名", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(Store.table("identityChecks").all().isEmpty());
	}
}
