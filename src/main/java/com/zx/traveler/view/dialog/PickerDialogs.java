/*
 * Builds BaseDialogs anchored to the bottom of the screen with the CityPickDialog theme and
 * animation. Each method sets gravity and animation, shows the dialog, and then widens its window
 * to the full display width; the height variant also sets a height given in dp. Since show() has
 * already run, the returned dialog has been created, and getContentView is ready for lookups.
 */
package com.zx.traveler.view.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zx.traveler.R;
import com.zx.traveler.util.DensityUtils;

public class PickerDialogs {

	/**
	 * 弹出地址选择框
	 *
	 * @param activity 当前页面
	 * @param resourceId 显示的布局文件
	 *
	 */
	public static BaseDialog showBottomDialog(Activity activity, int resourceId) {

		final BaseDialog dialog = new BaseDialog(activity, R.style.CityPickDialog, resourceId);
		Window window = dialog.getWindow();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.CityPickDialogAnimation);
		// show() creates the dialog and so inflates resourceId before the size below is applied.
		dialog.show();

		Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		// Display.getWidth returns pixels, so the dialog spans the whole screen width.
		lp.width = d.getWidth();
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	public static BaseDialog showBottomDialogWithHeight(Activity activity, int resourceId, int height) {

		final BaseDialog dialog = new BaseDialog(activity, R.style.CityPickDialog, resourceId);
		Window window = dialog.getWindow();

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.CityPickDialogAnimation);
		dialog.show();

		Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		lp.width = d.getWidth();
		// height is taken as dp and converted to pixels by DensityUtils.dip2px before being
		// applied.
		lp.height = DensityUtils.dip2px(activity, height);
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	
	
	
	
	/**
	 * Callers pass the height as a third argument under this name: same as showBottomDialogWithHeight.
	 */
	public static BaseDialog showBottomDialog(Activity activity, int resourceId, int height) {
		return showBottomDialogWithHeight(activity, resourceId, height);
	}
}
