/*
 * Finishes the image activity when the zoom view reports state 2, without setting any result;
 * other states are ignored.
 */
package com.fenrarex.ui;

import com.zx.traveler.view.defineimageview.ZoomListener;

// 图片放大缩小监听
class ZoomExitListener implements ZoomListener {

	final SpaceImageDetailActivity activity;

	ZoomExitListener(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onZoomEvent(int state) {
		if (state == 2) {
			activity.finish();
		}
	}
}
