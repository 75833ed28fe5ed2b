/*
 * Button handler that closes the fragment's delete dialog and then reloads the push list through
 * loadPushList.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

class DismissAndReloadListener implements View.OnClickListener {
	final HandlePushInfosFragment fragment;

	DismissAndReloadListener(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.deleteDialog.dismiss();
		fragment.loadPushList();
	}
}
