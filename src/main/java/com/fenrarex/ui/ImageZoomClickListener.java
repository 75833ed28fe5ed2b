/*
 * Clicking the zoomable image registers a ZoomCloseListener and then starts the zoom-out
 * transform, so the activity closes when that transform reports state 2.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.view.defineimageview.ZoomImageView;

// 图片放大缩小监听
class ImageZoomClickListener implements View.OnClickListener {

	final SpaceImageDetailActivity activity;

	ImageZoomClickListener(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		((ZoomImageView) v).setZoomListener(new ZoomCloseListener(this));
		((ZoomImageView) v).transformOut();
	}
}
