package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Picking a deposit tier and paying it (answered unpaid by the WeChat stand-in). */
public class WalletDepositTest extends WalletTestBase {

	private static Intent deposit(double margin) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AashDepositActivity.class);
		i.putExtra("marginBalance", margin);
		return i;
	}

	@Test
	public void copperTierIsPaidByWeChatAndKeptUnpaid() {
		AashDepositActivity screen = start(AashDepositActivity.class, deposit(0));
		assertEquals("500", ((TextView) screen.findViewById(R.id.moneyTV1)).getText().toString());
		screen.findViewById(R.id.wallet_recharge_ll1).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.selectTV1).getVisibility());
		screen.findViewById(R.id.button_confirm).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.paymentMethod1RL) != null);
		String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moneyMessageTV)).getText().toString();
		assertTrue(message, message.contains("500.00"));
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentMethod1RL).performClick();
		PaymentActivity payment = next(screen, PaymentActivity.class);
		waitFor(() -> !Store.table("payments").all().isEmpty());
		JsonObject pay = Store.table("payments").all().get(0);
		assertEquals("deposit", pay.get("kind").getAsString());
		assertEquals(50000, pay.get("money").getAsLong());
		assertEquals("unpaid", pay.get("state").getAsString());
	}

	@Test
	public void confirmingWithoutATierIsRefused() {
		AashDepositActivity screen = start(AashDepositActivity.class, deposit(0));
		screen.findViewById(R.id.button_confirm).performClick();
		waitFor(() -> "请选择保证金等级".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Store.table("payments").all().isEmpty());
	}

	@Test
	public void goldHolderHasNothingToUpgrade() {
		AashDepositActivity screen = start(AashDepositActivity.class, deposit(2000));
		assertEquals(View.GONE, screen.findViewById(R.id.button_confirm).getVisibility());
		assertEquals("2000.0", ((TextView) screen.findViewById(R.id.cashjpTV)).getText().toString());
	}
}
