package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** The account screens against the service stand-in: users in its store, the screens' tasks run until done. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountsTestBase {
	static final String PHONE = "13800000005";

	@Before
	public void startService() {
		ServiceStub.start();
		ServiceStub.reset();
		AppConfig.userId = -1L;
		AppConfig.tokenId = "";
		AppConfig.userPhone = "";
		AppConfig.userName = "";
		AppConfig.userType = "";
		AppConfig.debugMode = false;
		AppConfig.loggedIn = false;
		AppConfig.processCount = "";
		// what BaseApplication sets up in the app's own process
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(RuntimeEnvironment.getApplication());
		}
		forget("com.zx.traveler.data.ConfigStore");
		forget("com.zx.traveler.data.ConfigManager");
	}

	/** Drops a database singleton opened in an earlier test's files folder. */
	private static void forget(String singleton) {
		try {
			Field f = Class.forName(singleton).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A registered user with a login password (as the app sends it: Base64Util.encrypt). */
	static JsonObject user(String phone, String password, String userType, String name) {
		JsonObject u = Store.table("users").insert(Store.rec("billId", phone, "pwd", password, "userType", userType,
				"linkMan", name, "companyName", "", "userPicture", "", "checkFlag", "1", "flag", "N",
				"identification", "", "isBank", "N", "creditLevel", "0", "carCreditLevel", 0, "carCreditScore", 0,
				"goodsCreditLevel", 0, "goodsCreditScore", 0, "inviteBillId", ""));
		u.add("orgId", u.get("id"));
		u.add("rootOrgId", u.get("id"));
		return u;
	}

	/** Signs the user in as a finished login leaves the app (AppConfig and a token in the store). */
	static void signIn(JsonObject u) {
		String token = "accounts-token-" + u.get("id").getAsString();
		Store.table("tokens").insert(Store.rec("tokenId", token, "userId", u.get("id"), "state", "active"));
		AppConfig.userId = u.get("id").getAsLong();
		AppConfig.tokenId = token;
		AppConfig.userPhone = u.get("billId").getAsString();
		AppConfig.userName = u.get("linkMan").getAsString();
		AppConfig.userType = u.get("userType").getAsString();
		AppConfig.debugMode = !AppConfig.userPhone.isEmpty();
		AppConfig.loggedIn = true;
	}

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			sleep();
		}
		throw new AssertionError("timed out");
	}

	/** Lets the tasks started so far answer (for checks that nothing more happens). */
	static void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Waits until the latest toast says this. */
	static void waitForToast(String text) {
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The screen the activity started last, started for real; waits until the task starts it. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i = shadowOf(from).getNextStartedActivity();
			while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
				i = shadowOf(from).getNextStartedActivity();
			}
			found[0] = i;
			return i != null;
		});
		return start(cls, found[0]);
	}

	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The SMS code the stand-in sent to the number, once it was sent. */
	static String smsCode(String phone) {
		waitFor(() -> standin.service.AccountCodes.smsCode(phone) != null);
		return standin.service.AccountCodes.smsCode(phone);
	}
}
