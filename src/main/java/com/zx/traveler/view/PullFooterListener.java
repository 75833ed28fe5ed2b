/*
 * Callback invoked with the PullToRefreshView to run its footer refresh.
 */
package com.zx.traveler.view;

public interface PullFooterListener {
	void onFooterRefresh(PullToRefreshView view);
}
