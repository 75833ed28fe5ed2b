/*
 * Delete icon of one frequent-city row. It removes that row's item by list position, passes the
 * city id to the activity's loadCityById, then refreshes the list.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteOftenCityClickListener implements OnClickListener {
	
	private final int position;
	private final long id;
	final OftenCityAdapter adapter;
	
	DeleteOftenCityClickListener(OftenCityAdapter adapter, int position, long id) {
		this.adapter = adapter;
		this.position = position;
        this.id = id;
    }
	
	public void onClick(View v) {
		// The position and id were captured when getView last bound this row.
		adapter.activity.items.remove(position);
		adapter.activity.loadCityById(id);
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
