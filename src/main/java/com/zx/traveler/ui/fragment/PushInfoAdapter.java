/*
 * Backs the push-info list with the fragment's pushInfos and reuses row views through a ViewHolder
 * stored as each view's tag. Each bind sets the checkbox from editMode and selectedIds, attaches a
 * new ItemCheckListener for the current position and picks the read icon from pushInfoDao. Count
 * and items come straight from the fragment's list, so that list must change before the adapter is
 * refreshed.
 */
package com.zx.traveler.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.HistoryPushInfosItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;

class PushInfoAdapter extends BaseAdapter {
	
	final HandlePushInfosFragment fragment;

	PushInfoAdapter(HandlePushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.pushInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.pushInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.fragment_pushinfo_item, null);
			holder = new ViewHolder(fragment);
			holder.readIcon = (ImageView) convertView
					.findViewById(R.id.iv_pushinfo_readedicon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.selectedCB);
			holder.selectLayout = (RelativeLayout) convertView
					.findViewById(R.id.selectRL);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_msgcontent);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_creattime);
			convertView.setTag(holder);
		}

		HistoryPushInfosItemBean itemBean = fragment.pushInfos.get(position);
		holder.checkBox.setVisibility(View.GONE);
		// editMode 1 hides the checkbox, and any other value shows it. The checked state is set
		// for both outcomes of the selection test, because a recycled row still carries the
		// previous item's state.
		if(fragment.editMode == 1){
			holder.checkBox.setVisibility(View.GONE);
		}else{
			holder.checkBox.setVisibility(View.VISIBLE);
			Long _smsId = itemBean.getSmsId();
			if(fragment.selectedIds.containsKey(_smsId)){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);				
			}
		}
		
		// A fresh listener on each bind keeps its position correct when a recycled row shows
		// another item.
		holder.selectLayout.setOnClickListener(new ItemCheckListener(fragment, holder,position));
		
		Long smsId = itemBean.getSmsId();
		AppLog.debug("HandlePushInfosFragment","smsId:"+smsId);
		// Read state comes from the local DAO by smsId, not from the item itself.
		if (fragment.pushInfoDao.isRead(smsId)) {
			holder.readIcon.setImageResource(R.drawable.news_icon1);
		} else {
			holder.readIcon.setImageResource(R.drawable.news_icon2);
		}
		String title = itemBean.getSmsTypeName();
		String content = itemBean.getSmsContent();
		String timeStr = itemBean.getSendDate();
		holder.titleView.setText(title);
		content = ValidateUtil.normalizeBrackets(content);
		
		holder.contentView.setText(content);
		holder.timeView.setText(timeStr);
		return convertView;
	}

}
