/*
 * Builds the rows of PublicPushInfosFragment's items list, reading mode, selectedDates and
 * pushInfoStore straight from the fragment on each bind. Rows are recycled through
 * PushInfoViewHolder tags. Each bind sets the check box's visibility and state, sets the icon by
 * whether the smsId is in pushInfoStore, fills the texts, and attaches a new
 * SelectItemClickListener for the current position.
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

class PublicPushInfoAdapter extends BaseAdapter {
	final PublicPushInfosFragment fragment;

	PublicPushInfoAdapter(PublicPushInfosFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not smsIds.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PushInfoViewHolder holder = null;
		// Views are looked up only when a row is first inflated; later binds reuse the holder kept
		// in the tag.
		if (convertView != null) {
			holder = (PushInfoViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.fragment_pushinfo_item, null);
			holder = new PushInfoViewHolder(fragment);

			holder.statusView = (ImageView) convertView
					.findViewById(R.id.iv_pushinfo_readedicon);
			// The view with the title id is held as contentView and shows the type name; titleView
			// holds the message-content id and shows the message text.
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_title);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_msgcontent);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_creattime);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.selectedCB);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.selectRL);
			convertView.setTag(holder);
		}
		// 展示推送消息的信息
		holder.titleView.setMaxLines(2);
		HistoryPushInfosItemBean item = fragment.items.get(position);

		holder.checkBox.setVisibility(View.GONE);
		// Mode 5 hides the check box; otherwise it is shown and checked exactly when the smsId is
		// in selectedDates.
		if (fragment.mode == 5) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (fragment.selectedDates.containsKey(item.getSmsId())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		// The listener is rebuilt on every bind so a recycled row reports the position it now
		// shows.
		holder.itemLayout.setOnClickListener(new SelectItemClickListener(
				fragment, holder, position));
		Long smsId = item.getSmsId();
		AppLog.debug("PublicPushInfosFragment", "smsId:" + smsId);
		boolean isexit = fragment.pushInfoStore.isExist(smsId);
		if (isexit) {
			holder.statusView.setImageResource(R.drawable.news_icon1);
		} else {
			holder.statusView.setImageResource(R.drawable.news_icon2);
		}
		holder.contentView.setText(item.getSmsTypeName());
		holder.titleView.setText(ValidateUtil.normalizeBrackets(item.getSmsContent()));
		holder.dateView.setText(item.getSendDate());
		return convertView;
	}
}
