/*
 * Toggles one row's selection when its select area is tapped, keeping the fragment's selectedDates
 * map, the row's check box and the select-all icon in step.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;

// 列表项点击监听器
class ProgressItemClickListener implements View.OnClickListener {
	final ProgressPushInfosFragment fragment;
	private ProgressItemViewHolder holder;
	/**
	 * The position is fixed when the adapter binds the row; the adapter builds a new listener on
	 * every bind, so a recycled row gets its current position.
	 */
	private int position;

	public ProgressItemClickListener(ProgressPushInfosFragment fragment,
			ProgressItemViewHolder holder, int position) {
		this.fragment = fragment;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HistoryPushInfosItemBean item = fragment.items.get(position);
		Long smsId = item.getSmsId();
		// 消息id若已选中则取消选中，否则选中
		if (fragment.selectedDates.containsKey(smsId)) {
			holder.checkBox.setChecked(false);
			fragment.selectedDates.remove(smsId);
			fragment.allSelected = false;
		} else {
			holder.checkBox.setChecked(true);
			String date = item.getSendDate();
			// Stores only the date part with dashes removed, e.g. a send date shaped yyyy-MM-dd
			// HH:mm becomes yyyyMMdd.
			fragment.selectedDates.put(smsId,
					date.split(" ")[0].replace("-", ""));
		}
		// 控制全选、全不选图标
		if (fragment.selectedDates.size() == fragment.items.size()) {
			fragment.selectAllIcon.setImageResource(R.drawable.img_selected);
			fragment.allSelected = true;
		} else {
			fragment.selectAllIcon.setImageResource(R.drawable.img_unselected);
			fragment.allSelected = false;
		}
	}
}
