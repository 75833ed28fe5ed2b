package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import standin.service.Store;

/** A truck's detail: what it shows, calling its driver, saving it. */
public class TrucksDetailTest extends TrucksTestBase {

	private TruckDetailActivity open(JsonObject source) {
		return start(TruckDetailActivity.class, intent(TruckDetailActivity.class).putExtra("carSourceId",
				source.get("carSourceId").getAsString()));
	}

	private JsonObject otherSource() {
		return carSource(car(user("13900000011", "王师傅"), "粤C11111", "13900000011"));
	}

	@Test
	public void showsTheTruck() {
		TruckDetailActivity a = open(otherSource());
		// the plate shows without its last two characters
		waitFor(() -> "粤C111**".equals(text(a, R.id.tv_car_number_value)));
		assertEquals("王师傅", text(a, R.id.tv_name));
		assertEquals("0", a.collectState);
	}

	@Test
	public void callsTheDriver() {
		JsonObject s = otherSource();
		TruckDetailActivity a = open(s);
		waitFor(() -> a.selectedCarItem != null);
		click(a, R.id.iv_telephone_connect);
		waitFor(() -> Store.table("phoneRecords").size() == 1);
		JsonObject call = Store.table("phoneRecords").all().get(0);
		assertEquals("13900000011", call.get("linkPhone").getAsString());
		assertEquals(s.get("carSourceId").getAsString(), call.get("sourceId").getAsString());
	}

	@Test
	public void savesTheTruck() {
		JsonObject s = otherSource();
		TruckDetailActivity a = open(s);
		waitFor(() -> a.selectedCarItem != null);
		click(a, R.id.btn_right_ll);
		waitFor(() -> Store.table("collectedCars").size() == 1);
		assertEquals(s.get("carId").getAsString(), Store.table("collectedCars").all().get(0).get("carId").getAsString());
		assertTrue(Store.table("collectedCars").all().get(0).get("ctUserId").equals(me.get("id")));
	}

	@Test
	public void showsNothingForATruckSpaceClosedSinceTheList() {
		JsonObject s = otherSource();
		s.addProperty("pubSts", "已关闭");
		TruckDetailActivity a = open(s);
		waitFor(() -> a.detailDialog != null);
		assertTrue(a.detailDialog.isShowing());
		assertTrue(!a.telephoneView.isEnabled());
	}
}
