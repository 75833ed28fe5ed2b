/*
 * Handles a tap on a list footer's load-more control. If the last response reported more data, it
 * advances the page, shows the footer's loading row and fetches with that footer, so the task can
 * hide the row when done. Otherwise it shows a fixed toast. The load-more control is hidden in
 * both cases.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.util.AppUtil2;

class LoadMoreClickListener implements View.OnClickListener {
	final BaseGuaranteeFreeListFragment fragment;
    private GuaranteeFreeViewHolder footer;

	LoadMoreClickListener(BaseGuaranteeFreeListFragment fragment, GuaranteeFreeViewHolder footer) {
		this.fragment=fragment;
	    this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		if (fragment.hasNext) {
			  fragment.page++;
				footer.loadingLayout.setVisibility(View.VISIBLE);
			  fragment.loadPage(footer);
		} else {
			AppUtil2.showToast("\u6ca1\u6709\u6570\u636e\u4e86\uff01", AppUtil2.getContext());
		}
		footer.loadMore.setVisibility(View.GONE);
	}

}
