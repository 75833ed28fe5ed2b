package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Binding a bank card (bank from the bank list, city from the bank city database) and the card list. */
public class WalletBankCardTest extends WalletTestBase {

	private BoundBankCardActivity fillForm(String cardNumber) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BoundBankCardActivity.class);
		i.putExtra("isCardBounded", false);
		BoundBankCardActivity screen = start(BoundBankCardActivity.class, i);
		screen.findViewById(R.id.bankNameTV).performClick();
		settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.bankTypeConfirm).performClick();
		screen.findViewById(R.id.bankCityTV).performClick();
		settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.bankCityConfirm).performClick();
		((EditText) screen.findViewById(R.id.cardHolderET)).setText("张三");
		((EditText) screen.findViewById(R.id.bankCardNumberET)).setText(cardNumber);
		((EditText) screen.findViewById(R.id.idcardnumberET)).setText("110101199001011234");
		return screen;
	}

	@Test
	public void cardIsBoundAndListed() {
		BoundBankCardActivity screen = fillForm("6222021234567890123");
		assertEquals("中国建设银行", ((TextView) screen.findViewById(R.id.bankNameTV)).getText().toString());
		assertEquals("浙江 杭州", ((TextView) screen.findViewById(R.id.bankCityTV)).getText().toString());
		screen.findViewById(R.id.boundBankCardBT).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.ok).performClick();
		waitFor(screen::isFinishing);
		JsonObject card = Store.table("bankCards").findBy("userId", me.get("id"));
		assertEquals("6222021234567890123", card.get("acctNo").getAsString());
		assertEquals("105", card.get("bankId").getAsString());
		assertEquals("杭州", card.get("cityName").getAsString());
		assertEquals(PHONE, card.get("billId").getAsString());

		BankCardActivity cards = start(BankCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class));
		waitFor(() -> cards.pageState == 5);
		ListView list = cards.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		TextView bank = list.getAdapter().getView(0, null, list).findViewById(R.id.bankCardNameTV);
		assertEquals("中国建设银行", bank.getText().toString());
	}

	@Test
	public void malformedCardNumberIsNotSent() {
		BoundBankCardActivity screen = fillForm("62220212");
		screen.findViewById(R.id.boundBankCardBT).performClick();
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.bankCardNumberTV)).getCurrentTextColor());
		settle();
		assertNull(Store.table("bankCards").findBy("userId", me.get("id")));
	}

	@Test
	public void boundCardIsUnbound() {
		JsonObject card = Store.table("bankCards").insert(Store.rec("userId", me.get("id"), "bankId", "102",
				"bankName", "中国工商银行", "acctName", "张三", "acctNo", "6222021234567890", "provinceName", "北京",
				"cityName", "北京", "billId", PHONE, "identification", "110101199001011234", "sts", 1));
		card.add("relSeq", card.get("id"));
		BankCardActivity cards = start(BankCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class));
		waitFor(() -> cards.pageState == 5);
		ListView list = cards.findViewById(R.id.listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.bankCardItemRL).performClick();
		BoundBankCardActivity bound = next(cards, BoundBankCardActivity.class);
		bound.findViewById(R.id.boundBankCardBT).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(bound::isFinishing);
		assertTrue(Store.table("bankCards").where("userId", me.get("id")).isEmpty());
	}
}
