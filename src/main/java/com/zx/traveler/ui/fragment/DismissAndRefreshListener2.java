/*
 * Confirm-button listener that closes owner.confirmDialog first and then calls owner.submitData().
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissAndRefreshListener2 implements View.OnClickListener {

			final RegistStep2Fragment owner;

			DismissAndRefreshListener2(RegistStep2Fragment owner) {
				this.owner = owner;
			}

			@Override
			public void onClick(View v) {
				owner.confirmDialog.dismiss();
				owner.submitData();
			}

}
