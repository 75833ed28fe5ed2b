/*
 * Opens PublishGoodsSourceActivity in republish mode with the id of the goods at the bound
 * position. Unlike the find-car action, the current activity is not finished.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

/**
 * 重新发布 修改货源信息
 */
class RepublishClickListener implements View.OnClickListener {

	public RepublishClickListener(Mygoods_source_Activity activity,GoodsViewHolder holder,
			int position) {
		this.activity = activity;
		// Always true, so every launch from this listener asks for republishing.
		isAgainPublish = true;
		this.holder = holder;
		this.position = position;
	}

	private Intent intent;
	final Mygoods_source_Activity activity;
	private boolean isAgainPublish;
	private GoodsViewHolder holder;
	private int position;

	@Override
	public void onClick(View v) {
		// The id is read at click time through the bound position, so the list must not have
		// shifted since the row was bound.
		String goodsId = activity.goodsList.get(position).getGoodsId();
		this.intent = new Intent(this.activity,
				PublishGoodsSourceActivity.class);
		this.intent.putExtra("isAgainPublish", this.isAgainPublish);
		this.intent.putExtra("goodsId", goodsId);
		this.activity.startActivity(this.intent);
	}

}
