/*
 * Callback invoked with the PullToRefreshView when its pull is released.
 */
package com.zx.traveler.view;

public interface PullReleaseListener {

	void onRelease(PullToRefreshView view);
}
