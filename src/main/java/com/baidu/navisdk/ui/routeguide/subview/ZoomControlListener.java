package com.baidu.navisdk.ui.routeguide.subview;

/**
 * What the overview panel's buttons ask of their owner.
 */
public interface ZoomControlListener {
	void onZoomIn();

	void onZoomOut();

	void onEdit();

	void onCollection();
}
