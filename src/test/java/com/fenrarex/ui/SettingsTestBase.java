package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.manager.BaseApplication;
import com.zx.traveler.util.AssetDbCopier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** A signed-in user against the service stand-in; runs the screens' tasks until they are done. */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsTestBase {
	public static final String PHONE = "13900000012";
	public JsonObject me;

	@Before
	public void signIn() {
		ServiceStub.start();
		ServiceStub.reset();
		me = user(PHONE, "张经理", "Y");
		Store.table("tokens").insert(Store.rec("tokenId", "settings-token", "userId", me.get("id"), "state", "active"));
		AppConfig.userId = me.get("id").getAsLong();
		AppConfig.tokenId = "settings-token";
		AppConfig.userPhone = PHONE;
		AppConfig.userName = "张经理";
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
		AppConfig.networkAvailable = true;
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(RuntimeEnvironment.getApplication());
		}
		// each test has new files: the databases are opened again
		for (String singleton : new String[] { "com.zx.traveler.data.ConfigManager", "com.zx.traveler.data.ConfigStore",
				"com.zx.traveler.data.CityDataDao", "com.zx.traveler.data.CityAddressDao",
				"com.zx.traveler.data.PostAddressDb" }) {
			ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), singleton),
					"instance", null);
		}
	}

	/** A registered user; flag "Y" once certified. */
	public static JsonObject user(String phone, String name, String flag) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "1", "linkMan", name,
				"companyName", "", "inviteBillId", "", "checkFlag", "1", "flag", flag, "regTime", Store.now()));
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

	/** Lets the tasks started so far answer (for checks that nothing more happens). */
	public static void settle() {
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

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	public static int rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The dialog shown last, once a new one is up. */
	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The next screen the activity started, or null. */
	public static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
