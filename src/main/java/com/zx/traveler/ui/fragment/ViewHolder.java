/*
 * Holds the views of one push-info row, so PushInfoAdapter looks them up once per inflated view
 * and ItemCheckListener can toggle its checkbox.
 */
package com.zx.traveler.ui.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder{
	public ImageView readIcon;
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	CheckBox checkBox;
	RelativeLayout selectLayout;
	
	final HandlePushInfosFragment fragment;
	ViewHolder(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}
}
