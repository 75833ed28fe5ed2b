/*
 * Caches the four child views of one frequent-city row, looked up once in the adapter's getView
 * and reused from the row's tag.
 */
package com.fenrarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final OftenCityAdapter adapter;
	public TextView cityName;
	public ImageView deleteButton;
	public RelativeLayout addContainer;
	public RelativeLayout itemContainer;
	
	ViewHolder(OftenCityAdapter adapter) {
		this.adapter = adapter;
	}
}
