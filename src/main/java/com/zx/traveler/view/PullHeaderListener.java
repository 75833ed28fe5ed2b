/*
 * Callback invoked with the PullToRefreshView to run its header refresh.
 */
package com.zx.traveler.view;

public interface PullHeaderListener {

	void  onHeaderRefresh(PullToRefreshView view);
}
