/*
 * Popup that shows the given view as a full-width, content-high drop-down under the anchor view as
 * soon as it is constructed, so callers need no separate show call.
 */
package com.zx.traveler.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zx.traveler.R;

public class CityPickPopupWindow extends PopupWindow {

	public CityPickPopupWindow(Activity activity, View view, View dropDown) {
		super(activity, null, R.style.CityPickDialog);

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable so the popup takes input focus while it is open.
		setFocusable(true);

		setAnimationStyle(R.style.SearchDialogAnimation);

		showAsDropDown(dropDown);
		view.setOnTouchListener(new DialogDismissListener(this, view));
	}
}
