package com.zx.traveler.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

/**
 * Slides the search bar out once the list has moved 800 or more down since it last came to rest.
 * It slides back in on any upward row change.
 */
class CarsScrollListener implements AbsListView.OnScrollListener {
    final SearchGoodsFragment owner;

    CarsScrollListener(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        owner.scrollY = owner.getListScrollY(owner.goodsListView);
        // Direction is judged by the first visible row, so scrolling within one row changes
        // nothing.
        if (firstVisibleItem > owner.lastFirstVisibleItem) {
            Log.d("SearchCarsFragment", "scrollY:" + owner.scrollY);
            // hide the search bar once scrolled far enough down since the last idle state
            if (owner.scrollY - owner.idleScrollY >= 800.0F
                    && !owner.isSearchHidden && !owner.isAnimating) {
                float[] values = new float[]{0, -owner.searchAllLayout.getHeight()};
                if (!owner.isSearchHidden) {
                    owner.isAnimating = true;
                    owner.viewGone.setVisibility(View.GONE);
                    owner.setListTopMargin(0);
                    owner.isSearchHidden = true;
                    owner.slideView(owner.searchAllLayout, values);
                }
            }
        } else if (firstVisibleItem < owner.lastFirstVisibleItem) {
            Log.d("SearchCarsFragment", "\u4e0b\u6ed1\u4e86");
            float[] values = new float[]{-owner.searchAllLayout.getHeight(), 0};
            if (owner.isSearchHidden && !owner.isAnimating) {
                owner.isAnimating = true;
                owner.slideView(owner.searchAllLayout, values);
                // The show path does not restore viewGone or the list margin set when hiding.
                owner.isSearchHidden = false;
            }

        }
        owner.lastFirstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Each stop rebases the threshold. Stopping at 1200 means hiding needs a scrollY
                // of 2000.
                owner.idleScrollY = owner.scrollY;
                break;
            default:
                break;
        }
    }
}
