package com.zx.traveler.view.menu;

import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A drop-down menu made by DropMenuBuilder: its title, option texts, list and popup.
 */
public class DropMenu {

	final String title;
	final ArrayList<String> options;
	final ListView listView;
	final PopupWindow popupWindow;

	DropMenu(String title, ArrayList<String> options, ListView listView, PopupWindow popupWindow) {
		this.title = title;
		this.options = options;
		this.listView = listView;
		this.popupWindow = popupWindow;
	}

	/**
	 * Redraws the option rows after what they show has changed.
	 */
	public void notifyDataSetChanged() {
		if (listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}
}
