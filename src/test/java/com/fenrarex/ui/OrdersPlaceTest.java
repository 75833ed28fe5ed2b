package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.view.addresspicker.ScrollerNumberPicker;

import org.junit.Test;

import standin.service.Store;

/** Ordering: a driver orders goods for one of his trucks from the order form, or for his truck space. */
public class OrdersPlaceTest extends OrdersTestBase {

	/** The order form as the driver's truck list opens it. */
	private SelectCarOrderActivity orderForm() {
		signInAs(driver);
		Intent in = intent(SelectCarOrderActivity.class);
		in.putExtra("goodsId", goods.get("id").getAsString());
		in.putExtra("vehicleCode", car.get("id").getAsString());
		in.putExtra("plateNumber", "粤A12345");
		in.putExtra("linkMan", "钱师傅");
		in.putExtra("contactNumber", DRIVER_PHONE);
		return start(SelectCarOrderActivity.class, in);
	}

	@Test
	public void driverOrdersGoodsForOneOfHisTrucksFromTheGoodsDetail() {
		signInAs(driver);
		GoodsDetailActivity g = start(GoodsDetailActivity.class,
				intent(GoodsDetailActivity.class).putExtra("goodsId", goods.get("id").getAsString()));
		waitFor(() -> g.goodsBean != null);
		click(g, R.id.iv_goods_detail_bid_agains);
		Intent[] cars = new Intent[1];
		waitFor(() -> (cars[0] = next(g)) != null);
		SelectCarActivity s = start(SelectCarActivity.class, cars[0]);
		waitFor(() -> rows(s, R.id.myXlistview) == 1);
		((ListView) s.findViewById(R.id.myXlistview)).performItemClick(row(s, R.id.myXlistview, 0), 0, 0);
		clickIn(dialog(), R.id.ok);
		SelectCarOrderActivity a = start(SelectCarOrderActivity.class, next(s));
		assertEquals("粤A12345", text(a, R.id.order_platenumber_txt));
		type(a, R.id.order_driver_txt, "孙司机");
		type(a, R.id.order_driverphone_txt, "13900000009");
		click(a, R.id.order_txt);
		waitFor(() -> Store.table("orders").size() == 1);

		JsonObject order = Store.table("orders").all().get(0);
		assertEquals("洽谈中", order.get("orderState").getAsString());
		assertEquals("1", order.get("carOwnerCon").getAsString());
		assertEquals("0", order.get("goodsOwnerCon").getAsString());
		assertEquals("车主提交订单", Store.table("orderLines").all().get(0).get("operName").getAsString());
		assertEquals(goods.get("id").getAsString(), order.get("goodsId").getAsString());
		assertEquals("粤A12345", order.get("plateNumber").getAsString());
		assertEquals("孙司机", order.get("carsLinkName").getAsString());
		assertEquals("13900000009", order.get("carsLinkBillId").getAsString());
		waitFor(a::isFinishing);
		Intent list = next(a);
		assertEquals(MyOrderActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(list.getBooleanExtra("isDoing", false));
	}

	@Test
	public void driverOrdersGoodsForHisTruckSpace() {
		signInAs(driver);
		Intent in = intent(GoodsDetailActivity.class);
		in.putExtra("goodsId", goods.get("id").getAsString());
		in.putExtra("isfromMyCarSource", true);
		in.putExtra("carSourceId", carSource.get("id").getAsString());
		in.putExtra("plateNumber", "粤A12345");
		in.putExtra("vehicleCode", car.get("id").getAsString());
		GoodsDetailActivity a = start(GoodsDetailActivity.class, in);
		waitFor(() -> a.goodsBean != null);
		click(a, R.id.iv_goods_detail_bid_agains);
		waitFor(() -> Store.table("orders").size() == 1);

		JsonObject order = Store.table("orders").all().get(0);
		assertEquals(carSource.get("id").getAsString(), order.get("carSourceId").getAsString());
		assertEquals("1", order.get("carOwnerCon").getAsString());
		assertEquals("0", order.get("goodsOwnerCon").getAsString());
		assertEquals("洽谈中", Store.table("goods").find(goods.get("id")).get("pubSts").getAsString());
		waitFor(a::isFinishing);
		assertEquals(MyOrderActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aMalformedDriverPhoneOrdersNothing() {
		SelectCarOrderActivity a = orderForm();
		type(a, R.id.order_driverphone_txt, "1390000");
		click(a, R.id.order_txt);
		settle();
		assertEquals("请输入正确的手机号", toast());
		assertEquals(0, Store.table("orders").size());
	}

	@Test
	public void theSameTruckCannotBeOrderedTwiceForTheSameGoods() throws Exception {
		orderTruck();
		SelectCarOrderActivity a = orderForm();
		click(a, R.id.order_txt);
		waitFor(() -> "该订单已提交，请勿重复下单".equals(toast()));
		assertEquals(1, Store.table("orders").size());
		assertTrue(!a.isFinishing());
	}

	/** Opens the bottom sheet by openId, turns its wheel to item and confirms. */
	private static void pick(SelectGoodsSourceActivity a, int openId, String item, int confirmId) {
		click(a, openId);
		Dialog sheet = dialog();
		ScrollerNumberPicker wheel = (ScrollerNumberPicker) sheet.findViewById(R.id.carType);
		waitFor(() -> wheel.getItemCount() > 0);
		for (int i = 0; i < wheel.getItemCount() && !item.equals(wheel.getSelectedText()); i++) {
			wheel.setSelectedIndex(i);
		}
		clickIn(sheet, confirmId);
	}

	@Test
	public void theGoodsTypeFilterStaysWhenAnyPublishDateIsPicked() {
		JsonObject other = goods.deepCopy();
		other.remove("id");
		other.addProperty("goodsType", "1");
		other.addProperty("goodsTypeName", "普通货物");
		Store.table("goods").insert(other);
		SelectGoodsSourceActivity a = start(SelectGoodsSourceActivity.class, intent(SelectGoodsSourceActivity.class)
				.putExtra("carSourceId", carSource.get("id").getAsLong()));
		waitFor(() -> rows(a, R.id.myXlistview) == 2);

		pick(a, R.id.rl_mygoods_source_down2, "建材", R.id.goodsTypeConfirm);
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		pick(a, R.id.rl_mygoods_source_down1, "不限", R.id.searchGoodsPubDateConfirm);
		waitFor(() -> a.pageState == 5);
		settle();
		assertEquals("建材", text(a, R.id.tv_mygoods_source_publish_state));
		assertEquals(1, rows(a, R.id.myXlistview));
	}
}
