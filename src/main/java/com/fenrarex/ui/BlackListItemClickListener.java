/*
 * Opens the detail screen for one blacklist row, passing its blackId as the blackId extra. The
 * item is looked up at tap time, so the stored position must still be valid in activity.items.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.BlackListContentItemBean;

class BlackListItemClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		BlackListContentItemBean itemBean = activity.items.get(position);
		Intent intent = new Intent(activity, BlackListDetailActivity.class);
		intent.putExtra("blackId", itemBean.getBlackId());
		activity.startActivity(intent);
	}

	public BlackListItemClickListener(BlackListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	final BlackListActivity activity;
	private int position;
}
