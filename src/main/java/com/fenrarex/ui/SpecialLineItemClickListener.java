/*
 * Opens SpecialLineDetailActivity for the clicked row, passing that row's zxLineId as an extra;
 * the adapter creates one instance per bind with the row position.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

/** 专线条目点击监听器 */
class SpecialLineItemClickListener implements View.OnClickListener {

	final SpecialLineActivity activity;
	private int position;

	public SpecialLineItemClickListener(SpecialLineActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The id is looked up at click time, so it reflects contentItems as it is then, not as it
		// was when the row was bound.
		String zxLineId = activity.contentItems.get(position).getZxLineId();
		Intent intent = new Intent(activity, SpecialLineDetailActivity.class);
		intent.putExtra("zxLineId", zxLineId);
		activity.startActivity(intent);
	}
}
