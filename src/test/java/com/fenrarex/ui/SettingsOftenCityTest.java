package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zx.traveler.R;

import org.junit.Test;

import standin.service.Store;

/** 常跑城市: cities picked from the city list are kept by the service, listed and deleted; at most five. */
public class SettingsOftenCityTest extends SettingsTestBase {

	@Test
	public void aPickedCityIsAddedListedAndDeleted() {
		OftenCityActivity a = start(OftenCityActivity.class, intent(OftenCityActivity.class));
		settle();
		assertEquals(1, cells(a));
		cell(a, 0).findViewById(R.id.often_item_add_rl).performClick();
		Intent pick = next(a);
		assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
		AddressActivity picking = start(AddressActivity.class, pick);
		settle();
		SettingsAddressTest.tap(picking, "广东");
		SettingsAddressTest.tap(picking, "广州");
		click(picking, R.id.confirmIV);
		assertTrue(picking.isFinishing());
		shadowOf(a).receiveResult(pick, shadowOf(picking).getResultCode(), shadowOf(picking).getResultIntent());
		waitFor(() -> cells(a) == 2);
		assertEquals("添加成功", toast());
		assertEquals("广州", ((TextView) cell(a, 0).findViewById(R.id.often_item_city)).getText().toString());
		assertEquals(4401, Store.table("oftenCities").where("userId", me.get("id")).get(0).get("region").getAsInt());

		cell(a, 0).findViewById(R.id.often_item_delete).performClick();
		waitFor(() -> "删除成功!".equals(toast()));
		assertTrue(Store.table("oftenCities").all().isEmpty());
		assertEquals(1, cells(a));
	}

	@Test
	public void noMoreThanFiveCities() {
		int[][] cities = { { 1, 1101 }, { 2, 3101 }, { 3, 3301 }, { 4, 4401 }, { 4, 4403 } };
		for (int[] c : cities) {
			Store.table("oftenCities").insert(Store.rec("userId", me.get("id"), "province", c[0], "provinceName", "",
					"region", c[1], "regionName", "城市" + c[1]));
		}
		OftenCityActivity a = start(OftenCityActivity.class, intent(OftenCityActivity.class));
		waitFor(() -> cells(a) == 6);
		cell(a, 5).findViewById(R.id.often_item_add_rl).performClick();
		assertEquals("常跑城市不能超过5个,如需添加,请删除部分已存在常跑城市!", toast());
		assertEquals(null, next(a));
	}

	static int cells(OftenCityActivity a) {
		return ((GridView) a.findViewById(R.id.often_gridview)).getAdapter().getCount();
	}

	static View cell(OftenCityActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.often_gridview);
		return grid.getAdapter().getView(position, null, grid);
	}
}
