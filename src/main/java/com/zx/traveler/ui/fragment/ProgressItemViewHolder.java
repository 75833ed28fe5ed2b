/*
 * Caches one list row's child views so ProgressPushInfoAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.zx.traveler.ui.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 列表项视图的UI的引用
class ProgressItemViewHolder {
	public ImageView readIconView;
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	RelativeLayout selectLayout;
	CheckBox checkBox;

	ProgressItemViewHolder(ProgressPushInfosFragment fragment) {
		this.fragment = fragment;
	}

	final ProgressPushInfosFragment fragment;
}
