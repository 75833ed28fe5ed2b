/*
 * Slides searchAllLayout up out of view after a long downward scroll and back down on any upward
 * scroll. The fragment's shared fields track direction (lastScrollState), distance
 * (pendingScrollCount, slideOffset), position (panelShown) and a running animation (animating).
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {
	final SearchCarsFragment owner;

	ListScrollListener(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// When scrolling stops, the current scroll amount becomes the baseline, so the 800
			// threshold is measured from the last rest point.
			owner.slideOffset = owner.pendingScrollCount;
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		owner.pendingScrollCount = owner.computeScrollY(owner.resultList);
		// Direction comes from comparing the first visible row with the one saved at the end of
		// the previous call.
		if (firstVisibleItem > owner.lastScrollState) {
			// Example: baseline 200 and current 1100 give 900, which is at least 800, so the slide
			// runs if panelShown and animating are both false.
			if (owner.pendingScrollCount - owner.slideOffset >= 800.0F
					&& !owner.panelShown && !owner.animating) {
				float[] yLimit = new float[] { 0f,
						-owner.searchAllLayout.getHeight() };
				if (!owner.panelShown) {
					owner.animating = true;
					owner.gapView.setVisibility(View.GONE);
					owner.setRefreshTopMargin(0);
					owner.panelShown = true;
					owner.slideView(owner.searchAllLayout, yLimit);
				}
			}
		} else if (firstVisibleItem < owner.lastScrollState) {
			// Moving up slides from minus the layout height back to 0, and only when panelShown is
			// true and no animation is running.
			float[] yLimit = new float[] {
					-owner.searchAllLayout.getHeight(), 0f };
			if (owner.panelShown && !owner.animating) {
				owner.animating = true;
				owner.slideView(owner.searchAllLayout, yLimit);
				owner.panelShown = false;
			}
		}
		owner.lastScrollState = firstVisibleItem;
	}
}
