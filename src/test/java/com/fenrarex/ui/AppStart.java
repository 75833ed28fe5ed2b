package com.fenrarex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.service.ServiceStub;
import standin.weather.WeatherStub;

/**
 * The start command (README: mvn -q test -Pstart): starts the service and weather stand-ins on this machine, then the
 * app under Robolectric from the launcher entry of its manifest, and walks from the splash to the home
 * screen, printing what each screen shows as it opens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("service stand-in at " + ServiceStub.start());
		WeatherStub.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		Intent next = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
		for (int screens = 0; next != null && screens < 8; screens++) {
			Activity activity = open(next);
			next = drive(activity);
		}
	}

	/** Opens the screen an intent names and prints what it shows. */
	static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		settle(controller.get(), 500);
		print(controller.get());
		return controller.get();
	}

	/** Lets the screen do what it does by itself (fades, timers, tasks), or taps on as a user would. */
	static Intent drive(Activity activity) throws Exception {
		if (activity instanceof GuidActivity) {
			((GuidActivity) activity).pageViews.get(3).findViewById(com.zx.traveler.R.id.guideFourButtonIV).performClick();
		}
		if (activity instanceof SearchMode_IndexActivity || activity instanceof CarIndexAcvitivy) {
			return null;
		}
		for (int i = 0; i < 80; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			settle(activity, 200);
		}
		return null;
	}

	/** Advances the clock, draws the window (view animations run while drawn) and runs what is due. */
	static void settle(Activity activity, long millis) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			activity.getWindow().getDecorView().draw(new Canvas(bitmap));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(Activity activity) {
		StringBuilder sb = new StringBuilder();
		texts(activity.getWindow().getDecorView(), sb);
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:" + (sb.length() == 0 ? " (pictures only)" : sb));
	}

	static void texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
