package com.zx.traveler.view.defineimageview;

/**
 * Told when a ZoomImageView has finished zooming: state 1 after transformIn (the picture fills
 * the view), state 2 after transformOut (the picture is back at its original rectangle).
 */
public interface ZoomListener {

	void onZoomEvent(int state);
}
