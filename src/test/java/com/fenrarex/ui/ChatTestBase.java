package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.traveler.data.CityDataDao;
import com.zx.traveler.data.PushInfoDataDb;
import com.zx.traveler.util.AssetDbCopier;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.manager.BaseApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.service.ServiceStub;
import standin.service.Store;

/** A signed-in shipper against the service stand-in and the chat stand-in; runs the screens' tasks until done. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTestBase {
	public static final String PHONE = "13800000011";
	public JsonObject me;

	@Before
	public void signIn() {
		ServiceStub.start();
		ServiceStub.reset();
		me = user(PHONE, "赵先生");
		Store.table("tokens").insert(Store.rec("tokenId", "chat-token", "userId", me.get("id"), "state", "active"));
		AppConfig.userId = me.get("id").getAsLong();
		AppConfig.tokenId = "chat-token";
		AppConfig.userPhone = PHONE;
		AppConfig.userName = "赵先生";
		AppConfig.userType = "9";
		AppConfig.userPicture = "";
		AppConfig.companyName = "";
		AppConfig.loggedIn = true;
		AppConfig.debugMode = true;
		AppConfig.currentVersion = 1;
		// what the application sets up at start, and the singletons that outlive a test (their
		// databases belong to an earlier test's files): the dictionaries, the push store, the chat session
		AssetDbCopier.copyIfMissing("SysStaticData.db");
		AssetDbCopier.copyIfMissing("SystemConfigData.db");
		if (!ImageLoader.getInstance().isInited()) {
			BaseApplication.initImageLoader(app());
		}
		forget("com.zx.traveler.data.ConfigStore");
		forget("com.zx.traveler.data.CityDataDao");
		CityDataDao.getInstance(app());
		PushInfoDataDb.instance = null;
		ChatUiManager.getInstance().init(RuntimeEnvironment.getApplication());
		BaseApplication.logoutChat(true, null);
		for (int id = 1; id <= 6; id++) {
			EMChatManager.getInstance().login("hx" + id, "000000", NO_CALLBACK);
			for (String peer : EMChatManager.getInstance().getAllConversations().keySet()) {
				EMChatManager.getInstance().clearConversation(peer);
			}
		}
		EMChatManager.getInstance().logout(null);
	}

	private static final com.easemob.EMCallBack NO_CALLBACK = new com.easemob.EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};

	private static void forget(String singleton) {
		try {
			Field f = Class.forName(singleton).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", "", "checkFlag", "1", "flag", "Y"));
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper while the screens' background tasks answer, until done (at most 10 s). */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// advancing the clock also runs the layout passes and the screens' short delays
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
		return new Intent(app(), cls);
	}

	/** The screen the activity (or, with null, the application) started last; fails when it is another. */
	public static Intent started(Activity from, Class<?> cls) {
		Intent i = from == null ? shadowOf(app()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
		if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
		}
		return i;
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

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Clicks the button with this id in the dialog shown last. */
	public static void clickInDialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(id).performClick();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
