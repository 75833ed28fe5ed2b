/*
 * Runs checkUrlValid for one image URL on a separate thread, so the check does not block the
 * thread that starts it.
 */
package com.fenrarex.ui;

class SpaceImageLoadThread extends Thread {

	final SpaceImageDetailActivity activity;
	private final String imageUrl;

	SpaceImageLoadThread(SpaceImageDetailActivity activity, String imageUrl) {
		super();
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		super.run();
		activity.checkUrlValid(imageUrl);
	}
}
