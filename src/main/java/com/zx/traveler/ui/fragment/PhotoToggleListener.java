/*
 * Click listener that hides two image views and shows two others. Repeated clicks leave the same
 * state, because nothing here switches them back.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.widget.ImageView;

class PhotoToggleListener implements View.OnClickListener {
		final SearchCarsFragment2 owner;
		/**
		 * Which views are hidden and which are shown is fixed at construction.
		 */
		private final ImageView hideView1, hideView2, showView1, showView2;

		PhotoToggleListener(SearchCarsFragment2 owner, ImageView hideView1, ImageView hideView2, ImageView showView1,
				ImageView showView2) {
			super();
			this.owner = owner;
			this.hideView1 = hideView1;
			this.hideView2 = hideView2;
			this.showView1 = showView1;
			this.showView2 = showView2;
		}

		@Override
		public void onClick(View v) {
			hideView1.setVisibility(View.GONE);
			hideView2.setVisibility(View.GONE);

			showView1.setVisibility(View.VISIBLE);
			showView2.setVisibility(View.VISIBLE);
		}

	}
