package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.CityAddressDao;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.data.PostAddressDb;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.util.AppUtil2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/**
 * What the area tests share: the service stand-in emptied before each test, a user signed in as a finished
 * login leaves the app, and driving the screens (start, type, click, read, run the main looper while their
 * tasks answer). The application sets up the rest itself (asset databases, image loader, chat).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** The user the area's setup signs in. */
	public JsonObject me;

	@Before
	public void resetService() {
		ServiceStub.start();
		ServiceStub.reset();
		// each test has new files: the database singletons opened in an earlier test's are opened again
		for (Class<?> singleton : new Class<?>[] { ConfigStore.class, ConfigManager.class, CityDataDao.class,
				CityAddressDao.class, PostAddressDb.class, PushInfoDataDb.class }) {
			ReflectionHelpers.setStaticField(singleton, "instance", null);
		}
		CityDataDao.getInstance(app());
		// the double-tap guard is a static that an earlier test's tap would still hold
		ReflectionHelpers.setStaticField(AppUtil2.class, "lastClickTime", 0L);
	}

	/** Makes the user the one signed in on this device: a token in the store, AppConfig as a login leaves it. */
	public static void signIn(JsonObject user, String token) {
		Store.table("tokens").insert(Store.rec("tokenId", token, "userId", user.get("id"), "state", "active"));
		signInAs(user, token);
	}

	/** The same for a token the store already holds. */
	public static void signInAs(JsonObject user, String token) {
		AppConfig.userId = user.get("id").getAsLong();
		AppConfig.tokenId = token;
		AppConfig.userPhone = user.get("billId").getAsString();
		AppConfig.userName = user.get("linkMan").getAsString();
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
	}

	/** Lets the requests a test leaves running end in it: a late 403 would sign the next test's user out. */
	@After
	public void awaitRequests() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith(".NetworkWorkerThread")) {
				t.join(5000);
			}
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	public static void waitFor(BooleanSupplier done) {
		waitFor(0, done);
	}

	/** The same, moving the looper's clock on by tickMillis each turn (for what the screens post with a delay). */
	public static void waitFor(long tickMillis, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			runLooper(tickMillis);
			if (done.getAsBoolean() || !paused()) {
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** Lets the tasks started so far answer (for checks that nothing more happens). */
	public static void settle() {
		settle(600, 0);
	}

	public static void settle(long millis, long tickMillis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			runLooper(tickMillis);
			if (!paused()) {
				return;
			}
		}
	}

	private static void runLooper(long tickMillis) {
		if (tickMillis == 0) {
			shadowOf(Looper.getMainLooper()).idle();
		} else {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMillis));
		}
	}

	/** Sleeps a little while the tasks' threads work; false once interrupted. */
	private static boolean paused() {
		try {
			Thread.sleep(20);
			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, intent(cls));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static Intent intent(Class<?> cls) {
		return new Intent(app(), cls);
	}

	/** The screen the activity started last, or null. */
	public static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The screen the activity (or, with null, the application) started last; fails when it is another. */
	public static Intent started(Activity from, Class<?> cls) {
		Intent i = from == null ? shadowOf(app()).getNextStartedActivity() : next(from);
		if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
		}
		return i;
	}

	public static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A screen's value with the label in front of it in its row, as read: "label value". */
	public static String labelled(Activity a, int id) {
		ViewGroup row = (ViewGroup) a.findViewById(id).getParent();
		return ((TextView) row.getChildAt(0)).getText() + " " + text(a, id);
	}

	public static boolean shown(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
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

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
