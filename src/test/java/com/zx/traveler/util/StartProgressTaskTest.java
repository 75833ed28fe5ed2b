package com.zx.traveler.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ProgressTask: dialog while doInBackground runs on a worker, result on the main thread after it. */
@RunWith(RobolectricTestRunner.class)
public class StartProgressTaskTest {

	static class Task extends ProgressTask {
		Thread backgroundThread;
		Thread finishedThread;
		boolean dialogShowingInBackground;

		Task(Activity activity) {
			super(activity);
		}

		@Override
		public String getLoadingMessage() {
			return "正在加载...";
		}

		@Override
		public void doInBackground() {
			backgroundThread = Thread.currentThread();
			dialogShowingInBackground = ShadowDialog.getLatestDialog().isShowing();
		}

		@Override
		public void onTaskFinished() {
			finishedThread = Thread.currentThread();
		}
	}

	@Test
	public void showsDialogRunsInBackgroundAndFinishesOnMainThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Task task = new Task(activity);
		task.execute();

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		task.worker.join(5000);
		assertFalse(task.worker.isAlive());
		assertTrue(task.dialogShowingInBackground);
		assertNotSame(Looper.getMainLooper().getThread(), task.backgroundThread);
		assertEquals(null, task.finishedThread);

		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertSame(Looper.getMainLooper().getThread(), task.finishedThread);
	}
}
