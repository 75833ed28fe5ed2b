package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.ui.map.MapsTestBase;

import org.junit.Test;

import standin.service.Store;

/** The position a signed-in driver's app uploads as he logs out, which then places his trucks. */
public class MapsLocationUploadTest extends MapsTestBase {

	@Test
	public void signedInDriverUploadsHisPosition() {
		JsonObject car = car(me, "豫A66666", 34.0, 113.0);
		here(34.7001, 113.6502);
		SystemSetActivity s = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(s, R.id.logoutBT);
		waitFor(s::isFinishing);
		assertEquals(1, Store.table("locations").size());
		JsonObject sent = Store.table("locations").all().get(0);
		assertEquals(PHONE, sent.get("billId").getAsString());
		assertEquals("34.7001", sent.get("latitude").getAsString());
		assertEquals("113.6502", Store.table("cars").find(car.get("id")).get("eandw").getAsString());
	}
}
