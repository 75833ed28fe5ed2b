package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.util.AssetDbCopier;
import com.zx.traveler.manager.BaseApplication;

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

/** A signed-in goods owner against the service stand-in; runs the screens' tasks until they are done. */
@RunWith(RobolectricTestRunner.class)
public abstract class GoodsTestBase {
	static final String PHONE = "13800000006";
	JsonObject me;

	@Before
	public void signIn() {
		ServiceStub.start();
		ServiceStub.reset();
		me = user(PHONE, "陈先生");
		signIn(me, "goods-token");
		AppConfig.userType = "9";
		AppConfig.orderMode = "5";
		AppConfig.echoFlag = AppConfig.flagYes;
		AppConfig.currentVersion = 1;
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(app());
		}
		forget("com.zx.traveler.data.ConfigStore");
		forget("com.zx.traveler.data.CityDataDao");
		CityDataDao.getInstance(app());
	}

	/** Makes the given user the one signed in on this device. */
	static void signIn(JsonObject user, String token) {
		Store.table("tokens").insert(Store.rec("tokenId", token, "userId", user.get("id"), "state", "active"));
		AppConfig.userId = user.get("id").getAsLong();
		AppConfig.tokenId = token;
		AppConfig.userPhone = user.get("billId").getAsString();
		AppConfig.userName = user.get("linkMan").getAsString();
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
	}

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
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", "", "checkFlag", "5", "flag", "Y"));
	}

	/**
	 * An open goods source of that owner as the publish screen stores it: from Guangzhou Tianhe
	 * (44/4401/440106) to Beijing Chaoyang (11/1101/110105), or to Shanghai (31/3101) when toShanghai.
	 */
	static JsonObject goods(JsonObject owner, String name, boolean toShanghai) {
		JsonObject g = Store.table("goods").insert(Store.rec("userId", owner.get("id"), "opId",
				owner.get("id").getAsString(), "goodsName", name, "goodsType", "1", "goodsTypeName", "普通货物", "weight",
				"12", "volume", "", "demandVehiStatus", "0", "demandVehiStatusName", "不限", "demandVehiLength", "0",
				"price", "3000", "isBidd", "0", "linkMan", owner.get("linkMan"), "linkPhone", owner.get("billId"),
				"sourceProvince", 44, "sourceRegion", 4401, "sourceCounty", 440106, "hsourceProvince", "广东",
				"hsourceRegion", "广州", "hsourceCounty", "天河区", "desProvince", toShanghai ? 31 : 11, "desRegion",
				toShanghai ? 3101 : 1101, "desCounty", toShanghai ? -1 : 110105, "hdesProvince", toShanghai ? "上海" : "北京",
				"hdesRegion", toShanghai ? "上海" : "北京", "hdesCounty", toShanghai ? "" : "朝阳区", "sourcePlaceDtl", "",
				"desPlaceDtl", "", "nands", "", "eandw", "", "nandDes", "", "eandDes", "", "deliveryBegin", "2030-01-01 00:00:00", "goodsPicture", "", "goodsPictureUrl", "",
				"isGoodAudit", "N", "pubDate", Store.now(), "pubSts", "求车中", "pubStsInt", 0));
		g.addProperty("goodsId", g.get("id").getAsString());
		return g;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
		long end = System.currentTimeMillis() + 800;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
		return new Intent(app(), cls);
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

	static int rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
