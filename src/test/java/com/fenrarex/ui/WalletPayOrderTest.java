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

import standin.service.Store;
import standin.service.WalletCodes;

/** Paying an order's freight from the wallet (answered unpaid) or offline. */
public class WalletPayOrderTest extends WalletTestBase {

	private PayforOrderActivity open() {
		JsonObject owner = otherUser("13900000003", "赵六");
		Store.table("orders").insert(Store.rec("orderId", "8001", "carOwnerId", owner.get("id"), "goodOwnerId",
				me.get("id"), "orderAccount", "350", "payState", "0"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayforOrderActivity.class);
		i.putExtra("orderId", "8001");
		PayforOrderActivity screen = start(PayforOrderActivity.class, i);
		TextView money = screen.findViewById(R.id.et_payfor_money);
		waitFor(() -> "350.0".equals(money.getText().toString()));
		assertEquals("赵六", ((TextView) screen.findViewById(R.id.tv_payfor_carOwnerName)).getText().toString());
		return screen;
	}

	@Test
	public void freightIsPaidFromTheWalletAndAnsweredUnpaid() {
		WalletCodes.setBalance(PHONE, 100000, 0, 0, 0);
		Store.table("wallets").findBy("userId", me.get("id")).addProperty("payPwd", "246810");
		PayforOrderActivity screen = open();
		screen.findViewById(R.id.ll_payfor_btn).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("246810");
		waitFor(() -> !Store.table("payments").all().isEmpty());
		JsonObject pay = Store.table("payments").all().get(0);
		assertEquals("order", pay.get("kind").getAsString());
		assertEquals(35000, pay.get("money").getAsLong());
		assertEquals("unpaid", pay.get("state").getAsString());
		Intent[] result = new Intent[1];
		waitFor(() -> (result[0] = started(screen)) != null);
		assertEquals(CashAdvanceDetailActivity.class.getName(), result[0].getComponent().getClassName());
		assertFalse(result[0].getBooleanExtra("payforState", true));
	}

	@Test
	public void walletWithoutPayPasswordSendsToSettingIt() {
		PayforOrderActivity screen = open();
		screen.findViewById(R.id.ll_payfor_btn).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = started(screen)) != null);
		assertEquals(SetPayPasswordActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(next[0].getBooleanExtra("isPayforOrder", false));
	}

	@Test
	public void offlinePaymentIsKeptUnpaid() {
		PayforOrderActivity screen = open();
		screen.findViewById(R.id.tv_payfor_outLine).performClick();
		waitFor(() -> !Store.table("payments").all().isEmpty());
		JsonObject pay = Store.table("payments").all().get(0);
		assertEquals("offline", pay.get("channel").getAsString());
		assertEquals(35000, pay.get("money").getAsLong());
		waitFor(() -> "线下支付申请已提交，等待对方确认".equals(ShadowToast.getTextOfLatestToast()));
	}
}
