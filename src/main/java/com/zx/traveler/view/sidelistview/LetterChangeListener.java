package com.zx.traveler.view.sidelistview;

/**
 * Told which letter of a SideBar is under the finger.
 */
public interface LetterChangeListener {

	void onLetterChanged(String letter);
}
