/*
 * Callback that FloatImageView invokes when it is tapped while docked at a screen edge.
 */
package com.zx.traveler.view;

public interface FloatImageClickListener {
	public void onFloatImageClick();
}
