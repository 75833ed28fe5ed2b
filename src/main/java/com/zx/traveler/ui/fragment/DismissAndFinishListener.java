/*
 * Closes the registration fragment's confirmDialog and then finishes the hosting activity.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DismissAndFinishListener implements OnClickListener {
	final RegistStep3Fragment owner;

	DismissAndFinishListener(RegistStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.confirmDialog.dismiss();
		// getActivity() returns null once the fragment is detached, so the finish is skipped then.
		if (this.owner.getActivity() != null) {
			this.owner.getActivity().finish();
		}
	}
}
