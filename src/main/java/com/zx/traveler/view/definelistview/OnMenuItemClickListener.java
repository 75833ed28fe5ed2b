package com.zx.traveler.view.definelistview;

/**
 * Told which button of which row's swipe menu was tapped; returning false closes the menu.
 */
public interface OnMenuItemClickListener {

	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
