package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.Marker;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.ui.map.MapsTestBase;
import com.zx.traveler.ui.map.BNavigatorActivity;
import com.zx.traveler.ui.map.MyNearbyMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.service.Store;

/** Distribution stations: listed around me, and a new one entered and listed again. */
public class MapsStationTest extends MapsTestBase {

	/** The station map, as the "周边" screen's entry opens it. */
	private static Intent stations() {
		Intent opened = neighbourhood("配货站");
		assertTrue(opened.getBooleanExtra("isDisStation", false));
		return opened;
	}

	@Test
	public void stationsAreListedAndANewOneIsListedAgain() {
		station("金水配货站", "郑州市金水区花园路1号", 34.7700, 113.6700);
		ActivityController<MyNearbyMapActivity> map = Robolectric.buildActivity(MyNearbyMapActivity.class, stations())
				.setup();
		MyNearbyMapActivity a = map.get();
		waitFor(() -> rows(a, R.id.nearbyLV) == 1);
		assertEquals("1.金水配货站", text(row(a, R.id.nearbyLV, 0), R.id.nameTV));

		// the title's add button opens the entry screen
		click(a, R.id.btn_right_ll);
		Intent entry = shadowOf(a).getNextStartedActivity();
		assertEquals(DistributionStationActivity.class.getName(), entry.getComponent().getClassName());
		DistributionStationActivity d = start(DistributionStationActivity.class, entry);
		type(d, R.id.edit_name_goods, "二七配货站");
		pickArea(d, "河南省 郑州市 二七区", 34.7250, 113.6400);
		type(d, R.id.edit_detailed_address, "大学路88号");
		type(d, R.id.edit_distribution_contacts, "周站长");
		type(d, R.id.edit_distribution_phonne, "13700000002");
		click(d, R.id.button_confirm);
		waitFor(d::isFinishing);
		JsonObject saved = Store.table("stations").findBy("centerName", "二七配货站");
		assertEquals("大学路88号", saved.get("addr").getAsString());
		assertEquals("13700000002", saved.get("billId").getAsString());
		assertEquals("34.725", saved.get("nands").getAsString());
		assertEquals(String.valueOf(me.get("id").getAsLong()), saved.get("userId").getAsString());

		// back on the map, the stations are loaded again
		map.pause().stop().restart().start().resume();
		waitFor(() -> rows(a, R.id.nearbyLV) == 2);
	}

	@Test
	public void aStationWithoutAPositionLeavesTheListEmpty() {
		JsonObject s = station("二七配货站", "郑州市二七区大学路88号", 34.7250, 113.6400);
		s.addProperty("nands", "");
		s.addProperty("eandw", "");
		MyNearbyMapActivity a = Robolectric.buildActivity(MyNearbyMapActivity.class, stations()).setup().get();
		settle(2000, 0);
		assertEquals(0, rows(a, R.id.nearbyLV));
		assertTrue(!a.isFinishing());
	}

	/** The area picker answers with the chosen area and its position. */
	private static void pickArea(Activity d, String area, double lat, double lng) {
		click(d, R.id.arrStartAddressTV);
		Intent picker = shadowOf(d).getNextStartedActivity();
		assertEquals(AddDetailAddressActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(d).receiveResult(picker, 1, new Intent().putExtra("STARTKEY", area).putExtra("Latitude", lat)
				.putExtra("Longitude", lng));
	}

	@Test
	public void entryWithoutNameOrWithABadPhoneIsRefused() {
		DistributionStationActivity d = start(DistributionStationActivity.class,
				intent(DistributionStationActivity.class));
		pickArea(d, "河南省 郑州市 二七区", 34.7250, 113.6400);
		type(d, R.id.edit_detailed_address, "大学路88号");
		click(d, R.id.button_confirm);
		assertEquals("请输入配货站名称", toast());

		type(d, R.id.edit_name_goods, "二七配货站");
		type(d, R.id.edit_distribution_phonne, "12345");
		click(d, R.id.button_confirm);
		assertEquals("请输正确的电话号码", toast());
		waitFor(() -> true);
		assertEquals(0, Store.table("stations").size());
		assertTrue(!d.isFinishing());
	}

	@Test
	public void aStationBeyondTheFirstTenOpensItsDetailAndNavigates() {
		for (int i = 1; i <= 11; i++) {
			station("配货站" + i, "郑州市站前路" + i + "号", 34.70 + i * 0.005, 113.60 + i * 0.005);
		}
		MyNearbyMapActivity a = start(MyNearbyMapActivity.class, stations());
		waitFor(() -> rows(a, R.id.nearbyLV) == 10);
		Marker eleventh = null;
		for (Marker m : markers(MyNearbyMapActivity.baiduMap, "disStationLists")) {
			if (m.getZIndex() == 0 && m.getPosition().latitude > 34.75 + 0.001) {
				eleventh = m;
			}
		}
		MyNearbyMapActivity.baiduMap.performMarkerClick(eleventh);
		assertEquals(View.VISIBLE, a.findViewById(R.id.nearbyDetailLL).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.nearbyVP).getVisibility());
		assertEquals("钱站长", text(a.getWindow().getDecorView(), R.id.nearbyNameTV));
		assertEquals("郑州市站前路11号", text(a.getWindow().getDecorView(), R.id.nearbyAddressTV));

		click(a, R.id.nearbyNavTV);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent nav = nextStarted(a);
		assertEquals(BNavigatorActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals("郑州市站前路11号", nav.getStringExtra("end_name"));
		assertEquals(34.755, nav.getDoubleExtra("end_y", 0), 1e-6);

		// a numbered marker brings the pager back
		Marker second = null;
		for (Marker m : markers(MyNearbyMapActivity.baiduMap, "disStationLists")) {
			if (m.getZIndex() == 2) {
				second = m;
			}
		}
		MyNearbyMapActivity.baiduMap.performMarkerClick(second);
		assertEquals(View.VISIBLE, a.findViewById(R.id.nearbyVP).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.nearbyDetailLL).getVisibility());
	}

	@Test
	public void aStationInAWholeCityIsEnteredWithTheCitysWholeDistrict() {
		DistributionStationActivity d = start(DistributionStationActivity.class,
				intent(DistributionStationActivity.class));
		type(d, R.id.edit_name_goods, "天河配货站");
		pickArea(d, "广东 广州", 23.1300, 113.2600);
		type(d, R.id.edit_detailed_address, "天河路1号");
		type(d, R.id.edit_distribution_contacts, "周站长");
		type(d, R.id.edit_distribution_phonne, "13700000002");
		click(d, R.id.button_confirm);
		waitFor(d::isFinishing);
		JsonObject saved = Store.table("stations").findBy("centerName", "天河配货站");
		assertEquals("4401", saved.get("cityId").getAsString());
		assertEquals("440100", saved.get("countyId").getAsString());
	}

	@Test
	public void noStationsShowsTheNotice() {
		MyNearbyMapActivity a = start(MyNearbyMapActivity.class, stations());
		waitFor(() -> a.getString(R.string.no_distribution_station).equals(toast()));
		assertEquals(0, rows(a, R.id.nearbyLV));
	}
}
