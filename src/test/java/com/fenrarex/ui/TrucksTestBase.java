package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.util.AssetDbCopier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** A signed-in driver against the service stand-in; runs the screens' tasks until they are done. */
@RunWith(RobolectricTestRunner.class)
public abstract class TrucksTestBase {
	static final String PHONE = "13800000007";
	JsonObject me;

	@Before
	public void signIn() {
		ServiceStub.start();
		ServiceStub.reset();
		me = user(PHONE, "李师傅");
		Store.table("tokens").insert(Store.rec("tokenId", "trucks-token", "userId", me.get("id"), "state", "active"));
		AppConfig.userId = me.get("id").getAsLong();
		AppConfig.tokenId = "trucks-token";
		AppConfig.userPhone = PHONE;
		AppConfig.userName = "李师傅";
		AppConfig.userType = "3";
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(RuntimeEnvironment.getApplication());
		}
		forget("com.zx.traveler.data.ConfigStore");
		forget("com.zx.traveler.data.CityDataDao");
		CityDataDao.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The dictionaries are opened once per process; each test has a fresh data folder. */
	private static void forget(String singleton) {
		try {
			Field f = Class.forName(singleton).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "3", "linkMan", name,
				"userPicture", "", "checkFlag", "1", "flag", "Y"));
	}

	/** A truck of the given owner, as the add-truck screen stores it. */
	static JsonObject car(JsonObject owner, String plate, String phone) {
		JsonObject car = Store.table("cars").insert(Store.rec("userId", owner.get("id"), "plateNumber", plate,
				"vehicleStatus", 1, "vehicleStatusName", "厢式车", "vehicleLoad", 10, "vehicleloadName", "10吨",
				"vehicleLength", "96", "vehicleLengthName", "9.6米", "lightGoodsSquare", "40", "linkMan", "王师傅",
				"contactNumber", phone, "veritySts", "0", "isCertification", "N"));
		car.addProperty("vehicleCode", car.get("id").getAsString());
		return car;
	}

	/** Open truck space of that truck from Guangzhou (44/4401) to Beijing (11/1101). */
	static JsonObject carSource(JsonObject car) {
		JsonObject s = Store.table("carSources").insert(Store.rec("userId", car.get("userId"), "carId",
				car.get("id").getAsString(), "plateNumber", car.get("plateNumber"), "vehicleStatus", "厢式车",
				"vehicleLength", "9.6米", "vehicleLoad", "10吨", "csourceProvinceId", 44, "csourceRegionId", 4401,
				"csourceCountyId", 0, "csourceProvince", "广东", "csourceRegion", "广州", "csourceCounty", "",
				"cdesProvinceId", 11, "cdesRegionId", 1101, "cdesCountyId", 0, "cdesProvince", "北京", "cdesRegion",
				"北京", "cdesCounty", "", "linkname", "王师傅", "linkbillId", car.get("contactNumber"), "pubTime",
				Store.now(), "pubSts", "求货中", "priceLong", "0", "carSourceType", "单程", "idleLoad", "10",
				"idleSquare", "40", "goTime", "2030-01-01 00:00:00"));
		s.addProperty("carSourceId", s.get("id").getAsString());
		return s;
	}

	/**
	 * Runs the main looper while the screens' background tasks answer, until done (at most 10 s). The
	 * looper's clock moves on too, for the runnables the screens post with a delay.
	 */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

	/** Lets the tasks started so far answer (for checks that nothing more happens). */
	static void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** The list's rows once its task has answered. */
	static int rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
