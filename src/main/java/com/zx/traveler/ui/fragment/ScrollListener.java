/*
 * Slides the fragment's search bar in and out as the goods list scrolls. pageSizeB keeps the last
 * first-visible index to tell scroll direction. pageSizeA holds the current scroll offset, and
 * unusedOffsetB holds that offset at the last idle state. The animating flag stops a second
 * animation from starting while one is running.
 */
package com.zx.traveler.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements android.widget.AbsListView.OnScrollListener{
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        case SCROLL_STATE_IDLE:
        	// Records the offset where scrolling stopped, so the next hide check measures distance
        	// from this point.
        	this.fragment.unusedOffsetB = this.fragment.pageSizeA;
            break;                
        case SCROLL_STATE_FLING:
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            break;
        }
	}
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.fragment.pageSizeA = this.fragment.computeScrollOffset(this.fragment.goodsListView);
		if (firstVisibleItem > this.fragment.pageSizeB) {
        	Log.d("SearchCarsFragment","scrollY:"+this.fragment.pageSizeA );		

        	float[] fs = {0f,-this.fragment.searchAllLayout.getHeight()};

			// Hides only after at least 800 offset units since the last idle. For example, idle at
			// 200 and now at 1000 gives 800, so the bar hides.
			if (this.fragment.pageSizeA - this.fragment.unusedOffsetB >= 800) {
				if (!this.fragment.searchAllExpanded) {
					if (!this.fragment.animating) {
						this.fragment.animating = true;
						this.fragment.goneView.setVisibility(View.GONE);
						//调整下拉刷新的位置
						this.fragment.setPullRefreshMargin(0);
						// searchAllExpanded is set true when the layout moves up by its full
						// height (0 to -height). The upward scroll branch below reverses this.
						this.fragment.searchAllExpanded = true;
						this.fragment.animateTranslation(this.fragment.searchAllLayout,
								fs);
					}
				} 
			}			
        } else if (firstVisibleItem < this.fragment.pageSizeB) {
        	Log.d("SearchCarsFragment","下滑了");
        	float[] fs = {-this.fragment.searchAllLayout.getHeight(), 0f};
        	
			if (this.fragment.searchAllExpanded) {
				if (!this.fragment.animating) {
					this.fragment.animating = true;
					
					this.fragment.animateTranslation(this.fragment.searchAllLayout,
							fs);					
					this.fragment.searchAllExpanded = false;
				}
			} 
        }        
        // Stored after both checks so that the next onScroll compares against this call's index.
        this.fragment.pageSizeB = firstVisibleItem;
		 	
	}
	ScrollListener(SearchGoodsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	final SearchGoodsFragment2 fragment;
}
