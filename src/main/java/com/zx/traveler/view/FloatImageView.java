/*
 * Floating image in its own window that the user drags and that snaps to the left or right screen
 * edge on release. onTouchEvent tracks raw touch coordinates, writes them into the window layout
 * params and pushes them to the WindowManager through updateViewPosition. A release after a drag,
 * or the first release, docks the view. A later release without a drag past the slop is reported
 * to clickListener, which must be set by then.
 */
package com.zx.traveler.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

public class FloatImageView extends ImageView {
	private float rawX;
	private float rawY;
	private float downRawX;
	private float downRawY;
	public FloatImageClickListener clickListener;
	public int statusBarHeight;
	private boolean pressed;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Static, so it holds the last docked side across all instances.
	 */
	public static boolean isOnRightSide = true;
	/**
	 * 0 after a drag or before the first release, 1 once docked; it decides whether a release
	 * snaps or counts as a tap.
	 */
	private int isDocked;
	private boolean moved;

	private void updateViewPosition() {
		layoutParams.x = (int) rawX;
		layoutParams.y = (int) rawY;
		Log.d("FloatImageView", "updateViewPosition mParams.x" + layoutParams.x + "mParams.y" + layoutParams.y);
		windowManager.updateViewLayout(this, layoutParams);
	}

	public int getStatusBarHeight() {
		Rect rectangle = new Rect();
		getWindowVisibleDisplayFrame(rectangle);
		return rectangle.top;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Key code 4 is KEYCODE_BACK; returning false leaves the back press unhandled by this
			// view.
			if (event.getKeyCode() == 4) {
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		statusBarHeight = getStatusBarHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			pressed = false;
			if (isDocked == 0) {
				// Snaps to the half the finger was released in: on a 1080-pixel-wide screen an X
				// of 540 docks left and 541 docks right.
				if (rawX <= width / 2) {
					rawX = 0;
					isOnRightSide = false;
				} else {
					setImageResource(R.drawable.tj1);
					rawX = width;
					isOnRightSide = true;
				}
				updateViewPosition();
			} else {
				clickListener.onFloatImageClick();
			}
			isDocked = 1;
			break;
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			downRawX = event.getRawX();
			// Y is offset by the top of the visible display frame, the status bar height, before
			// it is used as the window position.
			downRawY = event.getRawY() - statusBarHeight;
			rawX = event.getRawX();
			rawY = event.getRawY() - statusBarHeight;
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			rawY = event.getRawY() - statusBarHeight;
			// Movement within 48 pixels horizontally and 88 vertically of the press point counts
			// as no drag; for example, 30 and 50 pixels away leaves the view docked.
			if (Math.abs((downRawX - rawX)) <= 48 && Math.abs((downRawY - rawY)) <= 88) {
				AppLog.error("FloatImageView", "Move short....");
				moved = false;
				break;
			}
			setImageResource(R.drawable.tj1);
			if (isDocked == 1) {
				isDocked = 0;
			}
			updateViewPosition();
			moved = true;
		default:
			break;
		}
		return true;
	}

	// params are those the image is added to the window with; a drag moves it by updating them.
	protected FloatImageView(Context context, WindowManager.LayoutParams params) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = params;
	}
}
