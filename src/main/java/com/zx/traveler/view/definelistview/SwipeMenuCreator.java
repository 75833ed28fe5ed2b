package com.zx.traveler.view.definelistview;

/**
 * Fills the SwipeMenu of each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {

	void createMenu(SwipeMenu menu);
}
