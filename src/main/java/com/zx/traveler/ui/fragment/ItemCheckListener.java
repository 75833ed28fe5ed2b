/*
 * Toggles one push-info row in the parent fragment's selection. It also keeps the fragment's
 * select-all image and allSelected flag in step with that selection. PushInfoAdapter builds a
 * fresh instance on every bind, so position always matches the row currently shown.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;

class ItemCheckListener implements View.OnClickListener {
	
	private int position;
	private ViewHolder holder;
	final HandlePushInfosFragment fragment;

	public ItemCheckListener(HandlePushInfosFragment fragment, ViewHolder holder,
			int position) {
		this.fragment = fragment;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HistoryPushInfosItemBean infoBean = fragment.pushInfos.get(position);
		Long _smsId = infoBean.getSmsId();	
		if(fragment.selectedIds.containsKey(_smsId)){
			holder.checkBox.setChecked(false);
			fragment.selectedIds.remove(_smsId);
			fragment.allSelected = false;
		}else{
			holder.checkBox.setChecked(true);
			// The stored value is the send date's text before the first space, with dashes
			// removed. A value shaped "YYYY-MM-DD hh:mm" is stored as "YYYYMMDD".
			fragment.selectedIds.put(_smsId, infoBean.getSendDate().split(" ")[0].replace("-", ""));
		}
		if(fragment.selectedIds.size() == fragment.pushInfos.size()){
			//全选
			fragment.selectedImage.setImageResource(R.drawable.img_selected);
			fragment.allSelected = true;
		}else{
			//非全选
			fragment.selectedImage.setImageResource(R.drawable.img_unselected);
			fragment.allSelected = false;
		}
	}

}
