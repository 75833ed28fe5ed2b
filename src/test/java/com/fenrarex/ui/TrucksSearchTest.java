package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Store;

/** Search trucks by route and truck filters, and the precise matches. */
public class TrucksSearchTest extends TrucksTestBase {

	/** Picks the start city on the search screen through the address screen; the search runs. */
	private static void pickStart(SearchCarsAnswerActivity a, String province, String city) {
		// the screen first searches from where the phone is; a new search waits for that one
		waitFor(() -> !shown(a.findViewById(R.id.pageLoading)));
		click(a, R.id.searchCars_sourceAddressTV);
		Intent pick = shadowOf(a).getNextStartedActivity();
		AddressActivity picking = start(AddressActivity.class, pick);
		click(picking, R.id.rl_guid2);
		SettingsAddressTest.tap(picking, province);
		SettingsAddressTest.tap(picking, city);
		click(picking, R.id.confirmIV);
		shadowOf(a).receiveResult(pick, shadowOf(picking).getResultCode(), shadowOf(picking).getResultIntent());
	}

	private JsonObject otherTruck(String plate, String phone) {
		return car(user(phone, "王师傅"), plate, phone);
	}

	@Test
	public void searchesTrucksByRoute() {
		carSource(otherTruck("粤C11111", "13900000011"));
		JsonObject elsewhere = carSource(otherTruck("沪C22222", "13900000012"));
		elsewhere.addProperty("csourceProvinceId", 2);
		elsewhere.addProperty("csourceRegionId", 3101);
		carSource(car(me, "粤B12345", "13900000001"));
		SearchCarsAnswerActivity a = start(SearchCarsAnswerActivity.class, intent(SearchCarsAnswerActivity.class));
		pickStart(a, "广东", "广州");
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		assertEquals("广东 广州", text(a, R.id.searchCars_sourceAddressTV));
		View row = ((android.widget.ListView) a.findViewById(R.id.myXlistview)).getAdapter().getView(0, null, null);
		assertEquals("广东广州", ((TextView) row.findViewById(R.id.carUserSourceAddressTV)).getText().toString());
	}

	@Test
	public void filtersTrucksByLength() {
		carSource(otherTruck("粤C11111", "13900000011"));
		JsonObject shorter = carSource(otherTruck("粤C22222", "13900000012"));
		shorter.addProperty("vehicleLength", "6.8米");
		SearchCarsAnswerActivity a = start(SearchCarsAnswerActivity.class, intent(SearchCarsAnswerActivity.class));
		pickStart(a, "广东", "广州");
		waitFor(() -> rows(a, R.id.myXlistview) == 2);
		click(a, R.id.searchcars_carLengthLL);
		Dialog d = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) d.findViewById(R.id.gridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			TextView label = (TextView) item.findViewById(R.id.carLengthTV);
			if ("6.8米".equals(label.getText().toString())) {
				label.performClick();
			}
		}
		d.findViewById(R.id.car_length_confirm).performClick();
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		View row = ((android.widget.ListView) a.findViewById(R.id.myXlistview)).getAdapter().getView(0, null, null);
		assertEquals("6.8米", ((TextView) row.findViewById(R.id.carLenthTV)).getText().toString());
	}

	@Test
	public void showsTheEmptyPageWhenNoTruckGoesThatWay() {
		carSource(otherTruck("粤C11111", "13900000011"));
		SearchCarsAnswerActivity a = start(SearchCarsAnswerActivity.class, intent(SearchCarsAnswerActivity.class));
		pickStart(a, "上海", "上海");
		waitFor(() -> shown(a.findViewById(R.id.pageEmpty)));
		assertEquals(0, rows(a, R.id.myXlistview));
	}

	@Test
	public void searchesTheSwappedRouteFromAGoodsSource() {
		carSource(otherTruck("粤C11111", "13900000011"));
		Intent i = intent(SearchCars2AnswerActivity.class);
		i.putExtra("TIPSTATU", "TIPSTATU");
		i.putExtra("startProvinceAddress", "北京");
		i.putExtra("startCityAddress", "北京");
		i.putExtra("desProvinceAddress", "广东");
		i.putExtra("desCityAddress", "广州");
		i.putExtra("SelectBid", "");
		SearchCars2AnswerActivity a = start(SearchCars2AnswerActivity.class, i);
		waitFor(() -> shown(a.findViewById(R.id.pageEmpty)));
		click(a, R.id.iv_changeAddress);
		assertEquals("广东 广州", text(a, R.id.searchCars_sourceAddressTV));
		click(a, R.id.img_search);
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
	}

	@Test
	public void listsTheTrucksMatchedToMyRoute() {
		JsonObject mine = carSource(car(me, "粤B12345", "13900000001"));
		JsonObject fromBeijing = carSource(otherTruck("京C11111", "13900000011"));
		fromBeijing.addProperty("csourceProvinceId", 1);
		fromBeijing.addProperty("csourceRegionId", 1101);
		carSource(otherTruck("粤C22222", "13900000012"));
		PreciseSearchCarsAnswerActivity a = start(PreciseSearchCarsAnswerActivity.class,
				intent(PreciseSearchCarsAnswerActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		assertEquals("京C11111", a.resultList.get(0).getPlateNumber());
		assertTrue(shown(a.findViewById(R.id.myXlistview)));
		assertEquals(mine.get("cdesRegionId").getAsInt(), fromBeijing.get("csourceRegionId").getAsInt());
	}
}
