package com.zx.traveler.ui.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.fenrarex.ui.AppTestBase;
import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.service.SysStaticDataService;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.service.Store;

/** A signed-in driver in Zhengzhou against the service stand-in; runs the screens' tasks until done. */
public abstract class MapsTestBase extends AppTestBase {
	/** Where the driver is: Zhengzhou, Jinshui district. */
	public static final double LAT = 34.7466, LNG = 113.6253;
	public static final String PHONE = "13800000010";

	@Before
	public void signIn() {
		me = user(PHONE, "赵师傅");
		signIn(me, "maps-token");
		here(LAT, LNG);
	}

	/** The phone is at lat/lng: the app's position service reports it (as it does every few minutes). */
	public static void here(double lat, double lng) {
		LocationClient.setLocation(lat, lng, "河南省", "郑州", "金水区", "河南省郑州市金水区");
		Robolectric.buildService(SysStaticDataService.class).create().startCommand(0, 1);
		settle();
	}

	public static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "3", "linkMan", name,
				"userPicture", "", "checkFlag", "1", "flag", "Y"));
	}

	/** A truck of the owner, last seen at lat/lng, as the trucks screens store it. */
	public static JsonObject car(JsonObject owner, String plate, double lat, double lng) {
		JsonObject car = Store.table("cars").insert(Store.rec("userId", owner.get("id"), "plateNumber", plate,
				"vehicleStatus", 1, "vehicleStatusName", "厢式车", "vehicleLength", "96", "vehicleLengthName", "9.6米",
				"linkMan", Store.table("users").find(owner.get("id")).get("linkMan").getAsString(), "contactNumber",
				"13900000000", "veritySts", "5", "isCertification", "Y", "nands", String.valueOf(lat), "eandw",
				String.valueOf(lng)));
		car.addProperty("vehicleCode", car.get("id").getAsString());
		return car;
	}

	/** Open truck space of that truck. */
	public static JsonObject carSource(JsonObject car, String linkName) {
		JsonObject s = Store.table("carSources").insert(Store.rec("userId", car.get("userId"), "carId",
				car.get("id").getAsString(), "plateNumber", car.get("plateNumber"), "linkname", linkName,
				"vehicleStatus", "厢式车", "vehicleLength", "9.6米", "pubSts", "求货中", "nands", car.get("nands"),
				"eandw", car.get("eandw"), "pubTime", Store.now()));
		s.addProperty("carSourceId", s.get("id").getAsString());
		return s;
	}

	/** A distribution station as entering one stores it. */
	public static JsonObject station(String name, String addr, double lat, double lng) {
		JsonObject s = Store.table("stations").insert(Store.rec("centerName", name, "addr", addr, "provinceId", "41",
				"cityId", "4101", "countyId", "410105", "nands", String.valueOf(lat), "eandw", String.valueOf(lng),
				"linkman", "钱站长", "linkPhone", "13700000001", "billId", "13700000001", "userId", "1", "Sts", "1"));
		s.addProperty("centerId", s.get("id").getAsString());
		return s;
	}

	/** Lets what the screens posted to the main thread (SDK answers) run. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps an entry of the home grid's "周边" screen; returns the screen it opens. */
	public static Intent neighbourhood(String name) {
		Activity grid = start(com.fenrarex.ui.NeiBerHuActivity.class, intent(com.fenrarex.ui.NeiBerHuActivity.class));
		android.widget.GridView gv = (android.widget.GridView) grid.findViewById(R.id.neighbouringGV);
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			View cell = gv.getAdapter().getView(i, null, gv);
			if (name.equals(text(cell, R.id.nameTV))) {
				gv.performItemClick(cell, i, i);
				return next(grid);
			}
		}
		throw new AssertionError("no entry " + name);
	}

	/** The screen the app opened last (from an activity or the application context). */
	public static Intent nextStarted(Activity from) {
		Intent i = next(from);
		return i != null ? i : shadowOf(app()).getNextStartedActivity();
	}

	/** The markers on the map that carry the extra under that key. */
	public static List<Marker> markers(BaiduMap map, String extraKey) {
		List<Marker> found = new ArrayList<>();
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().containsKey(extraKey)) {
				found.add((Marker) o);
			}
		}
		return found;
	}
}
