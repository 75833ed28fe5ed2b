package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** Signs a user in against the service stand-in and runs the screens' tasks until they are done. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
	static final String PHONE = "13800000001";
	JsonObject me;

	@Before
	public void signIn() {
		ServiceStub.start();
		ServiceStub.reset();
		me = Store.table("users").insert(Store.rec("billId", PHONE, "pwd", "", "userType", "3", "linkMan", "张三",
				"userPicture", "", "checkFlag", "1", "flag", "Y", "identification", "", "isBank", "N"));
		Store.table("tokens").insert(Store.rec("tokenId", "wallet-token", "userId", me.get("id"), "state", "active"));
		AppConfig.userId = me.get("id").getAsLong();
		AppConfig.tokenId = "wallet-token";
		AppConfig.userPhone = PHONE;
		AppConfig.userName = "张三";
		AppConfig.userType = "3";
		AppConfig.loggedIn = true;
		AppConfig.errorTimes = 0;
		// the double-tap guard is a static that an earlier test's tap would still hold
		try {
			java.lang.reflect.Field last = AppUtil2.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A user in the store who can be paid or named by phone. */
	JsonObject otherUser(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", ""));
	}

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	static void waitFor(BooleanSupplier done) {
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

	/** The screen the activity started last, started for real. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
		}
		return start(cls, i);
	}

	/** The same, without knowing that it started (null when none). */
	static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}
}
