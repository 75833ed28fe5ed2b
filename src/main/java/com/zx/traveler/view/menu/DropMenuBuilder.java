package com.zx.traveler.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Builds a drop-down menu: a list of option texts shown in a PopupWindow under an anchor view.
 */
public class DropMenuBuilder {

	private final String title;
	private final ArrayList<String> options;
	private ListView listView;
	private PopupWindow popupWindow;

	public DropMenuBuilder(String title, ArrayList<String> options) {
		this.title = title;
		this.options = options;
	}

	/**
	 * The list of options; with no adapter given, each option is one plain text row.
	 */
	public ListView createListView(Context context, ListAdapter adapter) {
		listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(adapter != null ? adapter
				: new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
		return listView;
	}

	/**
	 * A focusable popup of the given width holding listView; an earlier popup is dismissed first.
	 */
	public PopupWindow createPopupWindow(int width, PopupWindow previous, ListView listView) {
		if (previous != null && previous.isShowing()) {
			previous.dismiss();
		}
		popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

	public DropMenu build() {
		return new DropMenu(title, options, listView, popupWindow);
	}
}
