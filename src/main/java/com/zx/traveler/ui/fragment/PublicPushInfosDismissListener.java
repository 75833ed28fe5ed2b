/*
 * Click handler that closes the fragment's deleteDialog and does nothing else.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class PublicPushInfosDismissListener implements View.OnClickListener {
	final PublicPushInfosFragment fragment;

	PublicPushInfosDismissListener(PublicPushInfosFragment pushInfosFragment) {
		this.fragment = pushInfosFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.deleteDialog.dismiss();
	}
}
