package com.zx.traveler.ui.fragment;

import com.zx.traveler.util.AppUtil2;

class PublicReloadRunnable implements Runnable {
	final PublicPushInfosFragment fragment;

	PublicReloadRunnable(PublicPushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Reloads from the first page and calls loadPage(1). The loaded rows are dropped first,
		// since each page is appended to them. The refresh indicator is then stopped.
		this.fragment.pageIndex = 1;
		this.fragment.items.clear();
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.loadPage(1);
		this.fragment.refreshView.stopRefresh();
	}
}
