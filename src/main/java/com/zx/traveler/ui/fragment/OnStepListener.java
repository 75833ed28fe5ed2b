/*
 * Lets a fragment ask its host activity to switch to another step.
 */
package com.zx.traveler.ui.fragment;

/**
 * Fragment交互接口，切换fragment 
 */
public interface OnStepListener {
	public void onStepSelected(int position);
}
