/*
 * Closes the search fragment's tipDialog. A click when no dialog exists, or when it is not
 * showing, does nothing.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissIfShowingListener implements OnClickListener {
	final SearchCarsFragment owner;

	DismissIfShowingListener(SearchCarsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.tipDialog != null) {
			if (this.owner.tipDialog.isShowing())
				this.owner.tipDialog.dismiss();
		}
	}
}
