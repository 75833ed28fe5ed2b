package com.zx.traveler.ui.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.util.AssetDbCopier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** A signed-in driver in Zhengzhou against the service stand-in; runs the screens' tasks until done. */
@RunWith(RobolectricTestRunner.class)
public abstract class MapsTestBase {
	/** Where the driver is: Zhengzhou, Jinshui district. */
	public static final double LAT = 34.7466, LNG = 113.6253;
	public static final String PHONE = "13800000010";
	public JsonObject me;

	@Before
	public void signIn() {
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(RuntimeEnvironment.getApplication());
		}
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		// the app's singletons hold the databases of the previous test's sandbox
		for (String singleton : new String[] { "com.zx.traveler.data.ConfigManager", "com.zx.traveler.data.CityDataDao",
				"com.zx.traveler.data.PostAddressDb" }) {
			try {
				Field f = Class.forName(singleton).getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		ServiceStub.start();
		ServiceStub.reset();
		me = user(PHONE, "赵师傅");
		Store.table("tokens").insert(Store.rec("tokenId", "maps-token", "userId", me.get("id"), "state", "active"));
		AppConfig.userId = me.get("id").getAsLong();
		AppConfig.tokenId = "maps-token";
		AppConfig.userPhone = PHONE;
		AppConfig.userName = "赵师傅";
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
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

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** Lets what the screens posted to the main thread (SDK answers) run. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps an entry of the home grid's "周边" screen; returns the screen it opens. */
	public static Intent neighbourhood(String name) {
		Activity grid = start(com.fenrarex.ui.NeiBerHuActivity.class, intent(com.fenrarex.ui.NeiBerHuActivity.class));
		android.widget.GridView gv = (android.widget.GridView) grid.findViewById(R.id.neighbouringGV);
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			View cell = gv.getAdapter().getView(i, null, gv);
			if (name.equals(text(cell, R.id.nameTV))) {
				gv.performItemClick(cell, i, i);
				return shadowOf(grid).getNextStartedActivity();
			}
		}
		throw new AssertionError("no entry " + name);
	}

	public static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** The screen the app opened last (from an activity or the application context). */
	public static Intent nextStarted(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static int rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The row of a list as its adapter draws it. */
	public static View row(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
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

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
