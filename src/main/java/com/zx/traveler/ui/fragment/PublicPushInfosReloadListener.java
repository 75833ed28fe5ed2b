/*
 * Click handler that first closes deleteDialog and then calls loadList on the fragment.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class PublicPushInfosReloadListener implements View.OnClickListener {
	final PublicPushInfosFragment fragment;

	PublicPushInfosReloadListener(PublicPushInfosFragment pushInfosFragment) {
		this.fragment = pushInfosFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.deleteDialog.dismiss();
		fragment.loadList();
	}
}
