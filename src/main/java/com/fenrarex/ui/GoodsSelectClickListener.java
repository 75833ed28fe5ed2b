/*
 * Toggles one goods row between two states, keeping the goods id either out of or in the
 * activity's stateList and setting the row's action views to match.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.MyGoodsSourceItemBean;

/**
 * 选择多个点击监听
 * 
 */
class GoodsSelectClickListener implements View.OnClickListener {

	private int position;
	private GoodsViewHolder holder;
	private boolean selected;
	final Mygoods_source_Activity activity;

	public GoodsSelectClickListener(Mygoods_source_Activity activity,
			GoodsViewHolder holder, int position, boolean selected) {
		this.activity = activity;
		this.position = position;
		this.holder = holder;
		this.selected = selected;
	}

	@Override
	public void onClick(View v) {
		MyGoodsSourceItemBean bean = activity.goodsList
				.get(position);
		// selected lives in this listener, so each click flips the value the previous click left,
		// starting from the constructor argument.
		selected = !selected;
		if (selected) {
			activity.stateList.remove(bean.getGoodsId());
			holder.actionLayout.setVisibility(View.GONE);
			int pubStsInt = bean.getPubStsInt();
			String isBidd = bean.getIsBidd();
			// Status 0 defers to showMatchStatus; statuses 3, 4 and 5 reveal the republish action;
			// any other status leaves the action layout hidden.
			if (pubStsInt == 0) {
				activity.showMatchStatus(bean, isBidd, holder);
			} else if (pubStsInt == 3 || pubStsInt == 4 || pubStsInt == 5) {
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.republishLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Switching off records the id in stateList and hides the actions whatever the status.
			activity.stateList.add(bean.getGoodsId());
			holder.actionLayout.setVisibility(View.GONE);
		}
	}

}
