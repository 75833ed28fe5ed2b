/*
 * A Dialog that inflates its layout resource in onCreate and keeps the inflated root for
 * getContentView, which therefore returns null until the dialog is first created. It also holds a
 * cancelable flag, true by default, that setCancelableFlag and five alias setters all write. This
 * flag is only stored and returned here and is separate from Dialog's own setCancelable.
 */
package com.zx.traveler.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BaseDialog extends Dialog {

	private Context context;
	private int layoutId;
	private View contentView;

	private boolean cancelable = true;

	public BaseDialog(final Context context, int theme, int layoutId) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
	}

	public void setCancelableFlag(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public boolean getCancelable() {
		return cancelable;
	}

	public View getContentView() {
		return contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent, and the result becomes the whole content of the dialog
		// window.
		contentView = View.inflate(context, layoutId, null);
		this.setContentView(contentView);
	}

	// The screens set the flag under these names too.
	public void setAnimationEnabled(boolean cancelable) {
		setCancelableFlag(cancelable);
	}

	public void setDismissFlag(boolean cancelable) {
		setCancelableFlag(cancelable);
	}

	public void setShowFlag(boolean cancelable) {
		setCancelableFlag(cancelable);
	}

	public void setActive(boolean cancelable) {
		setCancelableFlag(cancelable);
	}

	public void setShowing(boolean cancelable) {
		setCancelableFlag(cancelable);
	}
}
