/*
 * Toggles one row in and out of the activity's selectedList on each tap, keeping its checkbox in
 * step, then refreshes the select-all icon. The bean is fetched from carList by the stored
 * position at click time.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;

class CarCheckClickListener implements View.OnClickListener {
	final MyCollectedCarsActivity2 activity;
	private int position;
	private CollectedCarViewHolder viewHolder;

	public CarCheckClickListener(MyCollectedCarsActivity2 activity,
			CollectedCarViewHolder viewHolder, int position) {
		this.activity = activity;
		this.position = position;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onClick(View v) {

		if (!activity.selectedList.contains(activity.carList.get(position))) {
			viewHolder.checkBox.setChecked(true);
			activity.selectedList.add(activity.carList.get(position));
		} else {
			viewHolder.checkBox.setChecked(false);
			activity.selectedList.remove(activity.carList.get(position));
		}

		// Equal sizes mean every loaded car is selected: 5 of 5 shows the selected icon, and 4 of
		// 5 shows the unselected one.
		if (activity.selectedList.size() == activity.carList.size()) {// 为全选
			activity.selectAllIcon.setImageResource(R.drawable.img_selected);
		} else {// 为非全选
			activity.selectAllIcon.setImageResource(R.drawable.img_unselected);
		}
	}
}
