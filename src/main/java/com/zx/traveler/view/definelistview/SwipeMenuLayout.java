package com.zx.traveler.view.definelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's own row view with the menu buttons beside it,
 * hidden until the row is swiped.
 */
class SwipeMenuLayout extends LinearLayout {

	final SwipeMenuListView listView;
	final SwipeMenu menu;
	final LinearLayout menuView;
	View contentView;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		setOrientation(HORIZONTAL);
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(HORIZONTAL);
		menuView.setVisibility(GONE);
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItems().get(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			if (item.getTitleSize() > 0) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			button.setTextColor(item.getTitleColor());
			button.setBackgroundDrawable(item.getBackground());
			button.setOnClickListener(new MenuButtonClick(this, i));
			menuView.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
		}
	}

	void setContentView(View content) {
		if (content == contentView && content.getParent() == this) {
			return;
		}
		removeAllViews();
		if (content.getParent() instanceof LinearLayout) {
			((LinearLayout) content.getParent()).removeView(content);
		}
		contentView = content;
		addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	boolean isOpen() {
		return menuView.getVisibility() == VISIBLE;
	}

	void open() {
		menuView.setVisibility(VISIBLE);
	}

	void close() {
		menuView.setVisibility(GONE);
	}

	/** A tap on one menu button. */
	static class MenuButtonClick implements OnClickListener {
		final SwipeMenuLayout layout;
		final int index;

		MenuButtonClick(SwipeMenuLayout layout, int index) {
			this.layout = layout;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			OnMenuItemClickListener l = layout.listView.menuItemClickListener;
			if (l == null || !l.onMenuItemClick(layout.position, layout.menu, index)) {
				layout.close();
			}
		}
	}
}
