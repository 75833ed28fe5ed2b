package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.service.Request;
import standin.service.Store;

/** Publishing goods from the publish screen, and the checks it makes before sending them. */
public class GoodsPublishTest extends GoodsTestBase {

	/** What the address page hands back: "省 市 区", the detail and the place's coordinates. */
	private static void pickAddress(PublishGoodsSourceActivity a, int rowId, String region, String detail) {
		click(a, rowId);
		Intent picker = shadowOf(a).getNextStartedActivity();
		assertEquals(AddDetailAddressActivity.class.getName(), picker.getComponent().getClassName());
		Intent result = new Intent().putExtra("STARTKEY", region).putExtra("ENDKEY", region)
				.putExtra("detailAddress", detail).putExtra("Latitude", 23.13).putExtra("Longitude", 113.32);
		shadowOf(a).receiveResult(picker, 1, result);
	}

	/** Picks the goods type in the type dialog's grid. */
	private static void pickType(PublishGoodsSourceActivity a, String type) {
		click(a, R.id.goodsSourceGoodsTypeLL);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gd_addcar_base);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (type.equals(((TextView) cell.findViewById(R.id.tv_addcar_picItem)).getText().toString())) {
				grid.performItemClick(cell, i, i);
				return;
			}
		}
		throw new AssertionError("no type " + type);
	}

	/** A filled form: Guangzhou Tianhe to Beijing Chaoyang, 12.5 t of equipment, loading today. */
	private static PublishGoodsSourceActivity filledForm() {
		PublishGoodsSourceActivity a = start(PublishGoodsSourceActivity.class, intent(PublishGoodsSourceActivity.class));
		pickAddress(a, R.id.goodsSourceStartLL, "广东 广州 天河区", "体育西路1号");
		pickAddress(a, R.id.goodsSourceEndLL, "北京 北京 朝阳区", "");
		type(a, R.id.goodsSourceGoodsNameET, "机床");
		pickType(a, "设备");
		type(a, R.id.selectGoodsWeightOrFangET, "12.5");
		click(a, R.id.goodsSourceDateLL);
		ShadowDialog.getLatestDialog().findViewById(R.id.numberConfirm).performClick();
		type(a, R.id.goodsSourcePriceET, "3000");
		return a;
	}

	@Test
	public void publishedGoodsAreStoredAndShownInMyGoods() {
		PublishGoodsSourceActivity a = filledForm();
		assertEquals(PHONE, text(a, R.id.goodsSourcePhoneNumberET));

		click(a, R.id.goodsSourcePublishBT);
		waitFor(a::isFinishing);

		assertEquals(1, Store.table("goods").size());
		JsonObject g = Store.table("goods").all().get(0);
		assertEquals("机床", Request.text(g, "goodsName"));
		assertEquals("2", Request.text(g, "goodsType"));
		assertEquals("设备", Request.text(g, "goodsTypeName"));
		assertEquals("12.5", Request.text(g, "weight"));
		assertEquals("广州", Request.text(g, "hsourceRegion"));
		assertEquals("天河区", Request.text(g, "hsourceCounty"));
		assertEquals("体育西路1号", Request.text(g, "sourcePlaceDtl"));
		assertEquals("朝阳区", Request.text(g, "hdesCounty"));
		assertEquals(PHONE, Request.text(g, "linkPhone"));
		assertEquals("求车中", Request.text(g, "pubSts"));
		assertTrue(Request.text(g, "deliveryBegin").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		assertEquals(Wait_order_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		Mygoods_source_Activity mine = start(Mygoods_source_Activity.class, intent(Mygoods_source_Activity.class));
		waitFor(() -> rows(mine, R.id.myXlistview) == 1);
		ListView list = (ListView) mine.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("机床", ((TextView) row.findViewById(R.id.tv_mygoods_source_goodsname)).getText().toString());
		assertEquals("求车中", ((TextView) row.findViewById(R.id.tv_mygoods_source_find_car)).getText().toString());
	}

	@Test
	public void goodsPublishedForATruckSpaceAreOrderedAtOnce() {
		JsonObject driver = user("13900000003", "王师傅");
		JsonObject car = Store.table("cars").insert(Store.rec("userId", driver.get("id"), "plateNumber", "粤A12345",
				"vehicleStatus", 1, "vehicleStatusName", "厢式车", "linkMan", "王师傅", "contactNumber", "13900000003"));
		JsonObject space = Store.table("carSources").insert(Store.rec("userId", driver.get("id"), "carId",
				car.get("id").getAsString(), "plateNumber", "粤A12345", "csourceProvinceId", 4, "csourceRegionId", 4401,
				"csourceProvince", "广东", "csourceRegion", "广州", "cdesProvinceId", 1, "cdesRegionId", 1101,
				"cdesProvince", "北京", "cdesRegion", "北京", "linkname", "王师傅", "linkbillId", "13900000003", "pubSts",
				"求货中"));
		Intent forTruck = intent(PublishGoodsSourceActivity.class).putExtra("isSelectGoods", true)
				.putExtra("carSourceId", space.get("id").getAsString());
		PublishGoodsSourceActivity a = start(PublishGoodsSourceActivity.class, forTruck);
		pickAddress(a, R.id.goodsSourceStartLL, "广东 广州 天河区", "");
		pickAddress(a, R.id.goodsSourceEndLL, "北京 北京", "");
		type(a, R.id.goodsSourceGoodsNameET, "机床");
		pickType(a, "设备");
		type(a, R.id.selectGoodsWeightOrFangET, "8");
		click(a, R.id.goodsSourceDateLL);
		ShadowDialog.getLatestDialog().findViewById(R.id.numberConfirm).performClick();

		click(a, R.id.goodsSourcePublishBT);
		waitFor(a::isFinishing);

		assertEquals("下单成功!", toast());
		assertEquals(1, Store.table("orders").size());
		JsonObject order = Store.table("orders").all().get(0);
		assertEquals(Store.table("goods").all().get(0).get("id").getAsString(), Request.text(order, "goodsId"));
		assertEquals(space.get("id").getAsString(), Request.text(order, "carSourceId"));
		assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anIncompleteFormIsNotSent() {
		PublishGoodsSourceActivity a = start(PublishGoodsSourceActivity.class, intent(PublishGoodsSourceActivity.class));
		type(a, R.id.selectGoodsWeightOrFangET, "5");

		click(a, R.id.goodsSourcePublishBT);
		settle();

		assertEquals(a.getString(R.string.publish_goodsInfo_data_incomplete), toast());
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.goodsSourceGoodsNameFlagTV)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.goodsSourceStartFlagTV)).getCurrentTextColor());
		assertFalse(a.isFinishing());
		assertEquals(0, Store.table("goods").size());
	}

	@Test
	public void aMalformedPhoneOrZeroWeightIsRefused() {
		PublishGoodsSourceActivity a = filledForm();
		type(a, R.id.goodsSourcePhoneNumberET, "1380000");
		click(a, R.id.goodsSourcePublishBT);
		settle();
		assertEquals(a.getString(R.string.error_phone_number), toast());

		type(a, R.id.goodsSourcePhoneNumberET, PHONE);
		type(a, R.id.selectGoodsWeightOrFangET, "0.0");
		click(a, R.id.goodsSourcePublishBT);
		settle();
		assertEquals(a.getString(R.string.goods_weight_error), toast());
		assertFalse(a.isFinishing());
		assertEquals(0, Store.table("goods").size());
	}

	@Test
	public void leavingKeepsTheDraftForNextTime() {
		PublishGoodsSourceActivity a = filledForm();
		click(a, R.id.btn_left_ll);
		assertTrue(a.isFinishing());

		PublishGoodsSourceActivity again = start(PublishGoodsSourceActivity.class, intent(PublishGoodsSourceActivity.class));
		assertEquals("机床", text(again, R.id.goodsSourceGoodsNameET));
		assertEquals("设备", text(again, R.id.goodsSourceGoodsTypeTV));
		assertEquals("广东 广州 天河区", text(again, R.id.goodsSourceStartCityTV));
		assertEquals("体育西路1号", text(again, R.id.goodsSourceStartDetailTV));
	}
}
