/*
 * Called by the zoom view as its zoom-out runs. On state 2 it finishes the image activity, first
 * setting a result with isFromSpaceImageDetailActivity when isFromMyOrder is set; other states are
 * ignored.
 */
package com.fenrarex.ui;

import android.content.Intent;

import com.zx.traveler.view.defineimageview.ZoomListener;

class ZoomCloseListener implements ZoomListener {

	/**
	 * The activity is reached through the click listener that created this instance.
	 */
	final ImageZoomClickListener holder;

	ZoomCloseListener(ImageZoomClickListener holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onZoomEvent(int state) {
		if (state == 2) {
			if (holder.activity.isFromMyOrder) {
				Intent intent = new Intent();
				intent.putExtra("isFromSpaceImageDetailActivity", true);
				holder.activity.setResult(holder.activity.resultCode, intent);
			}
			holder.activity.finish();
		}
	}
}
