package com.fenrarex.ui;

import android.view.View;

/**
 * 首页列表底部的“加载更多”。
 */
class ItemClickListenerAdapter implements View.OnClickListener {
	final SearchMode_IndexActivity activity;

	ItemClickListenerAdapter(SearchMode_IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadIndexList();
	}
}
