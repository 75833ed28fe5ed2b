/*
 * Opens GoodsDetailActivity for one goods item when its map info panel is tapped, passing the id
 * under the extra key goodsId and starting it from the owning listener's MapViewActivity.
 */
package com.zx.traveler.ui.map;

import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.GoodsDetailActivity;

class GoodsDetailClickListener implements View.OnClickListener {
	
	final MapViewMarkerClickListener mapListener;
	
	private final String goodsId;
	
	GoodsDetailClickListener(MapViewMarkerClickListener mapListener, String goodsId) {
		this.mapListener = mapListener;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mapListener.activity, GoodsDetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		mapListener.activity.startActivity(intent);
	}
}
