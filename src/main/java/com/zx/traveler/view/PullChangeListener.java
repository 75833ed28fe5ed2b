/*
 * Callback invoked with the PullToRefreshView whose pull state changed.
 */
package com.zx.traveler.view;

public interface PullChangeListener {
	void onPullChanged(PullToRefreshView view);
}
