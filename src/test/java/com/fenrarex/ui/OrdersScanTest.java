package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** Scanning an order's code: the receiver signs for the goods with the order's signing code. */
public class OrdersScanTest extends OrdersTestBase {

	private MyOrderScanningActivity scanned(JsonObject order) throws Exception {
		step(order, shipper, "1");
		step(order, shipper, "2");
		step(order, driver, "arrive");
		JsonObject receiver = user("13800000083", "周收货", "9");
		signInAs(receiver);
		Intent in = intent(MyOrderScanningActivity.class);
		in.putExtra("orderId", order.get("id").getAsString());
		in.putExtra("userId", shipper.get("id").getAsString());
		MyOrderScanningActivity a = start(MyOrderScanningActivity.class, in);
		waitFor(() -> "钢材".equals(text(a, R.id.goodsNameTV)));
		return a;
	}

	private static void enterCode(String code) {
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.passwordET)).setText(code);
		clickIn(d, R.id.ok);
	}

	@Test
	public void theReceiverSignsWithTheOrdersCode() throws Exception {
		JsonObject order = orderTruck();
		MyOrderScanningActivity a = scanned(order);
		assertEquals(order.get("id").getAsString(), text(a, R.id.orderNumberTV));
		assertEquals("发货人 赵货主", labelled(a, R.id.shipperTV));
		assertEquals("承运人 钱师傅", labelled(a, R.id.senderTV));
		click(a, R.id.receivingBT);
		enterCode(Store.table("orders").find(order.get("id")).get("signCode").getAsString());
		waitFor(() -> "已完成".equals(state(order)));
	}

	@Test
	public void aWrongOrShortCodeSignsNothing() throws Exception {
		JsonObject order = orderTruck();
		MyOrderScanningActivity a = scanned(order);
		String code = Store.table("orders").find(order.get("id")).get("signCode").getAsString();
		click(a, R.id.receivingBT);
		enterCode("123");
		assertEquals("验证码不正确", toast());
		ShadowToast.reset();
		click(a, R.id.receivingBT);
		enterCode(code.equals("000000") ? "111111" : "000000");
		waitFor(() -> "验证码不正确".equals(toast()));
		settle();
		assertEquals("运输中", state(order));
	}
}
