package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import standin.service.Store;

/** An order's detail screen and its status actions, from each side. */
public class OrdersDetailTest extends OrdersTestBase {

	private OrderDetailActivity detail(JsonObject order, String orderType) {
		Intent in = intent(OrderDetailActivity.class);
		in.putExtra("OrderId", order.get("id").getAsLong());
		in.putExtra("orderType", orderType);
		in.putExtra("orderState", state(order));
		in.putExtra("orderStateId", "2");
		OrderDetailActivity a = start(OrderDetailActivity.class, in);
		waitFor(() -> ((LinearLayout) a.findViewById(R.id.ll_myorder_detail_bottom)).getChildCount() > 0);
		return a;
	}

	private static String field(JsonObject order, String name) {
		return Store.table("orders").find(order.get("id")).get(name).getAsString();
	}

	@Test
	public void anAcceptedOrderIsLoadedDeliveredAndSigned() throws Exception {
		JsonObject order = orderTruck();
		step(order, shipper, "1");

		signInAs(shipper);
		OrderDetailActivity loading = detail(order, "1");
		assertEquals("装货中", text(loading, R.id.tv_order_detail_type));
		assertEquals("钢材", text(loading, R.id.tv_orderdetail_goodsname));
		click(loading, R.id.orderPickGoodsLL);
		clickIn(dialog(), R.id.ok);
		waitFor(() -> "运输中".equals(state(order)));

		signInAs(driver);
		OrderDetailActivity transport = detail(order, "2");
		click(transport, R.id.orderArrive_ll);
		Dialog arrived = dialog();
		((EditText) arrived.findViewById(R.id.pay_money_edit)).setText("800");
		clickIn(arrived, R.id.ok);
		waitFor(() -> "3".equals(field(order, "carOwnerCon")));
		assertEquals("800", field(order, "orderAccount"));

		signInAs(shipper);
		OrderDetailActivity arrivedScreen = detail(order, "1");
		click(arrivedScreen, R.id.orderSign_ll);
		clickIn(dialog(), R.id.ok);
		waitFor(() -> "已完成".equals(state(order)));
		waitFor(() -> "已完成".equals(text(arrivedScreen, R.id.tv_order_detail_type)));
	}

	@Test
	public void theDriverSeesTheShippersOwnVerificationWhenCallingHim() throws Exception {
		goods.addProperty("isGoodAudit", "Y");
		car.addProperty("veritySts", "1");
		JsonObject order = orderTruck();
		signInAs(driver);
		OrderDetailActivity a = detail(order, "2");
		click(a, R.id.contactUserPhoneIVGoods);
		clickIn(dialog(), R.id.tv_callPhone);
		assertEquals("赵货主: " + SHIPPER_PHONE, ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
	}

	@Test
	public void theShipperAcceptsTheOrderOnTheDealScreen() throws Exception {
		JsonObject order = orderTruck();
		signInAs(shipper);
		OrderDetailActivity a = detail(order, "1");
		click(a, R.id.confrim_ll);
		clickIn(dialog(), R.id.commonDealTV);
		Intent dealing = next(a);
		assertEquals(CommonDealActivity.class.getName(), dealing.getComponent().getClassName());
		CommonDealActivity deal = start(CommonDealActivity.class, dealing);
		click(deal, R.id.payWayTV);
		settle();
		clickIn(dialog(), R.id.payWayConfirm);
		assertEquals("线下支付", text(deal, R.id.payWayTV));
		type(deal, R.id.transportMoneyET, "850");
		click(deal, R.id.confirmBT);
		waitFor(() -> "装货中".equals(state(order)));
		assertEquals("2", field(order, "payWay"));
		assertEquals("1", field(order, "goodsOwnerCon"));
		assertEquals("850", text(detail(order, "1"), R.id.transportMoneyTV));
	}

	@Test
	public void theShipperCannotSignBeforeTheTruckArrives() throws Exception {
		JsonObject order = orderTruck();
		step(order, shipper, "1");
		step(order, shipper, "2");
		signInAs(shipper);
		OrderDetailActivity a = detail(order, "1");
		click(a, R.id.orderSign_ll);
		assertEquals("车主未送达，不能签收！", toast());
		settle();
		assertEquals("运输中", state(order));
	}

	@Test
	public void theDriverCancelsAnOrderStillBeingNegotiated() throws Exception {
		JsonObject order = orderTruck();
		signInAs(driver);
		OrderDetailActivity a = detail(order, "2");
		click(a, R.id.cancle_ll);
		clickIn(dialog(), R.id.ok);
		waitFor(() -> "已取消".equals(state(order)));
		assertEquals("6", field(order, "carOwnerCon"));
	}

	@Test
	public void anOrderTheServiceDoesNotKnowShowsItsMessage() {
		Intent in = intent(OrderDetailActivity.class);
		in.putExtra("OrderId", 9999L);
		in.putExtra("orderType", "1");
		in.putExtra("orderState", "");
		start(OrderDetailActivity.class, in);
		waitFor(() -> "订单不存在".equals(toast()));
	}
}
