/*
 * Slides the owner's search bar away and back as its result list scrolls, keeping all state in the
 * owner's fields. onScroll compares the first visible index with the one stored on the previous
 * call. Moving down hides the bar once the offset from computeScrollY exceeds the idle baseline by
 * 800, and moving up shows it again. slideToggle records that the bar is hidden, and isAnimating
 * stops a second animation from starting over a running one.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

class AnswerScrollListener implements AbsListView.OnScrollListener {
    final SearchCarsFragment2 owner;

    AnswerScrollListener(SearchCarsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        owner.scrollY = owner.computeScrollY(owner.resultList);
        if (firstVisibleItem > owner.lastFirstVisibleItem) {
            // hide the search bar once scrolled far enough down since the last idle state
            if (owner.scrollY - owner.idleScrollY >= 800.0F
                    && !owner.slideToggle && !owner.isAnimating) {
                float[] values = new float[]{0, -owner.searchAllLayout.getHeight()};
                if (!owner.slideToggle) {
                    owner.isAnimating = true;
                    owner.hideView.setVisibility(View.GONE);
                    owner.setRefreshTopMargin(0);
                    owner.slideToggle = true;
                    owner.animateTranslation(owner.searchAllLayout, values);
                }
            }
        } else if (firstVisibleItem < owner.lastFirstVisibleItem) {
            // Showing the bar needs no distance threshold, only that the bar is hidden and no
            // animation is running.
            float[] values = new float[]{-owner.searchAllLayout.getHeight(), 0};
            if (owner.slideToggle && !owner.isAnimating) {
                owner.isAnimating = true;
                owner.animateTranslation(owner.searchAllLayout, values);
                owner.slideToggle = false;
            }

        }
        owner.lastFirstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.idleScrollY = owner.scrollY;
                break;
            default:
                break;
        }
    }
}
