package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.traveler.view.dialog.BaseDialog;

class OrderOptionListener implements OnClickListener {
	private final int position;
	final OrderDetailActivity activity;
	private final BaseDialog dialog;

	OrderOptionListener(OrderDetailActivity activity,
			int position, BaseDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	/**
	 * Starts pickPicture for this position, then closes the dialog that offered the choice.
	 */
	@Override
	public void onClick(View v) {
		activity.pickPicture(position);
		dialog.dismiss();
	}
}
