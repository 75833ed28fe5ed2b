package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Store;

/** Truck space: publish it, list mine, republish and close it. */
public class TrucksCarSourceTest extends TrucksTestBase {

	/** The publish screen with the truck chosen on the truck detail screen. */
	private PublishCarSourceActivity publishWith(String plate) {
		return start(PublishCarSourceActivity.class, intent(PublishCarSourceActivity.class)
				.putExtra("isComfromCarDetail", true).putExtra("isSelectState", true).putExtra("carNumber", plate)
				.putExtra("vehicleLoadName", "10吨").putExtra("vehicleLoad", 10).putExtra("vehicleStatus", 1)
				.putExtra("vehicleLength", "96").putExtra("lightGoodsSquare", "40").putExtra("linkMan", "王师傅")
				.putExtra("contactNumber", "13900000001"));
	}

	/** Picks the start (as the detail-address screen answers) and the destination on the address screen. */
	private static void route(PublishCarSourceActivity a) {
		click(a, R.id.selectStartAddressLL);
		Intent start = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(start, 1, new Intent().putExtra("STARTKEY", "广东 广州 天河区"));
		click(a, R.id.selectEndAddressLL);
		Intent end = shadowOf(a).getNextStartedActivity();
		AddressActivity picking = start(AddressActivity.class, end);
		click(picking, R.id.rl_guid2);
		SettingsAddressTest.tap(picking, "北京");
		SettingsAddressTest.tap(picking, "北京");
		click(picking, R.id.moreConfirm);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		click(picking, R.id.confirmIV);
		shadowOf(a).receiveResult(end, shadowOf(picking).getResultCode(), shadowOf(picking).getResultIntent());
	}

	@Test
	public void publishesTruckSpace() {
		car(me, "粤B12345", "13900000001");
		PublishCarSourceActivity a = publishWith("粤B12345");
		route(a);
		type(a, R.id.carWeightET, "8");
		click(a, R.id.carSourcePublishBT);
		waitFor(() -> Store.table("carSources").size() == 1);
		JsonObject s = Store.table("carSources").all().get(0);
		assertEquals("粤B12345", s.get("plateNumber").getAsString());
		assertEquals(4401, s.get("csourceRegionId").getAsInt());
		assertEquals(440106, s.get("csourceCountyId").getAsInt());
		assertEquals(1101, s.get("cdesRegionId").getAsInt());
		assertEquals("8", s.get("idleLoad").getAsString());
		assertEquals("求货中", s.get("pubSts").getAsString());
		waitFor(() -> "发布车源成功".equals(toast()));
	}

	@Test
	public void aDestinationAmountThatIsNoNumberIsAskedFor() {
		PublishCarSourceActivity a = start(PublishCarSourceActivity.class);
		click(a, R.id.selectEndAddressLL);
		AddressActivity picking = start(AddressActivity.class, shadowOf(a).getNextStartedActivity());
		click(picking, R.id.rl_guid2);
		SettingsAddressTest.tap(picking, "北京");
		SettingsAddressTest.tap(picking, "北京");
		click(picking, R.id.moreConfirm);
		Dialog amount = ShadowDialog.getLatestDialog();
		((EditText) amount.findViewById(R.id.freeET)).setText(".");
		amount.findViewById(R.id.ok).performClick();
		assertEquals("请输入金额", toast());
		assertTrue(amount.isShowing());
	}

	@Test
	public void keepsTheStartDetailWhileTheTruckIsChosen() {
		PublishCarSourceActivity a = start(PublishCarSourceActivity.class);
		click(a, R.id.selectStartAddressLL);
		shadowOf(a).receiveResult(next(a), 1,
				new Intent().putExtra("STARTKEY", "广东 广州 越秀区").putExtra("detailAddress", "环市东路88号"));
		click(a, R.id.carSourceSelectCarLL);
		started(a, MyCarActivity.class);
		PublishCarSourceActivity again = publishWith("粤B12345");
		assertEquals("环市东路88号", text(again, R.id.publisCarSourceStartAddressTV));
	}

	@Test
	public void refusesTruckSpaceWithoutADestination() {
		car(me, "粤B12345", "13900000001");
		PublishCarSourceActivity a = publishWith("粤B12345");
		click(a, R.id.selectStartAddressLL);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1,
				new Intent().putExtra("STARTKEY", "广东 广州 天河区"));
		click(a, R.id.carSourcePublishBT);
		assertEquals(a.getString(R.string.publish_carInfo_data_incomplete), toast());
		settle();
		assertEquals(0, Store.table("carSources").size());
	}

	@Test
	public void showsTheServiceRefusingATruckThatIsNotMine() {
		PublishCarSourceActivity a = publishWith("粤B99999");
		route(a);
		click(a, R.id.carSourcePublishBT);
		waitFor(() -> "请先选择您的车辆".equals(toast()));
		assertEquals(0, Store.table("carSources").size());
	}

	private MyCarSourceActivity mySources() {
		MyCarSourceActivity a = start(MyCarSourceActivity.class, intent(MyCarSourceActivity.class));
		return a;
	}

	/** One action of a row of my truck space (truckLL3 republish, truckLL4 close). */
	private static void rowAction(MyCarSourceActivity a, int position, int actionId) {
		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(position, null, list);
		assertTrue(shown(row.findViewById(actionId)));
		row.findViewById(actionId).performClick();
	}

	@Test
	public void listsMyOpenTruckSpace() {
		JsonObject car = car(me, "粤B12345", "13900000001");
		carSource(car);
		carSource(car).addProperty("pubSts", "已关闭");
		carSource(car(user("13900000009", "别人"), "粤C33333", "13900000009"));
		MyCarSourceActivity a = mySources();
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		assertEquals("粤B12345", a.sourceItems.get(0).getPlateNumber());
		assertEquals("广东广州", a.sourceItems.get(0).getCsourceProvince() + a.sourceItems.get(0).getCsourceRegion());
	}

	@Test
	public void closesTruckSpace() {
		JsonObject s = carSource(car(me, "粤B12345", "13900000001"));
		MyCarSourceActivity a = mySources();
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		rowAction(a, 0, R.id.truckLL4);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "已关闭".equals(s.get("pubSts").getAsString()));
		waitFor(() -> a.sourceItems.isEmpty());
	}

	@Test
	public void republishesTruckSpace() {
		JsonObject s = carSource(car(me, "粤B12345", "13900000001"));
		s.addProperty("pubSts", "已完成");
		s.addProperty("pubTime", "2020-01-01 00:00:00");
		MyCarSourceActivity list = mySources();
		waitFor(() -> rows(list, R.id.myXlistview) == 1);
		rowAction(list, 0, R.id.truckLL3);
		Intent again = shadowOf(list).getNextStartedActivity();
		PublishCarSourceActivity a = start(PublishCarSourceActivity.class, again);
		waitFor(() -> "粤B12345".equals(text(a, R.id.carSourceSelectCarTV)));
		assertEquals("广东 广州", text(a, R.id.arrStartAddressTV));
		click(a, R.id.carSourcePublishBT);
		waitFor(() -> "求货中".equals(s.get("pubSts").getAsString()));
		assertNotEquals("2020-01-01 00:00:00", s.get("pubTime").getAsString());
		assertEquals(1, Store.table("carSources").size());
	}

	@Test
	public void republishingOpenTruckSpaceKeepsItsRoute() {
		carSource(car(me, "粤B12345", "13900000001"));
		MyCarSourceActivity list = mySources();
		waitFor(() -> rows(list, R.id.myXlistview) == 1);
		rowAction(list, 0, R.id.truckLL5);
		PublishCarSourceActivity a = start(PublishCarSourceActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("广东 广州", text(a, R.id.arrStartAddressTV));
		assertEquals("北京 北京", text(a, R.id.arrEndAddressTV));
	}
}
