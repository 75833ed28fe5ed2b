/*
 * Hides the owner's search bar as the goods list scrolls down and brings it back on scrolling up,
 * with every piece of state kept in the owner's fields. onScroll compares the first visible index
 * with the value stored by the previous call. It hides the bar only after the offset has grown 800
 * past factY, the offset saved when scrolling last came to rest. isUpSlide marks the bar as
 * hidden, and isSliding blocks overlapping animations.
 */
package com.zx.traveler.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class CarsScrollListener implements AbsListView.OnScrollListener {
    final SearchGoodsFragment owner;

    CarsScrollListener(SearchGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastVisibleItem receives the list's scroll offset from getListScrollY here, not an
        // index, while owner.firstVisibleItem keeps the previous first visible index.
        owner.lastVisibleItem = owner.getListScrollY(owner.goodsListView);
        if (firstVisibleItem > owner.firstVisibleItem) {
            Log.d("SearchCarsFragment", "scrollY:" + owner.lastVisibleItem);
            // hide the search bar once scrolled far enough down since the last idle state
            if (owner.lastVisibleItem - owner.factY >= 800.0F
                    && !owner.isUpSlide && !owner.isSliding) {
                float[] values = new float[]{0, -owner.ll_searchAll.getHeight()};
                if (!owner.isUpSlide) {
                    owner.isSliding = true;
                    owner.view_gone.setVisibility(View.GONE);
                    owner.setListTopMargin(0);
                    owner.isUpSlide = true;
                    owner.slideView(owner.ll_searchAll, values);
                }
            }
        } else if (firstVisibleItem < owner.firstVisibleItem) {
            Log.d("SearchCarsFragment", "\u4e0b\u6ed1\u4e86");
            float[] values = new float[]{-owner.ll_searchAll.getHeight(), 0};
            if (owner.isUpSlide && !owner.isSliding) {
                owner.isSliding = true;
                owner.slideView(owner.ll_searchAll, values);
                owner.isUpSlide = false;
            }

        }
        owner.firstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.factY = owner.lastVisibleItem;
                break;
            default:
                break;
        }
    }
}
