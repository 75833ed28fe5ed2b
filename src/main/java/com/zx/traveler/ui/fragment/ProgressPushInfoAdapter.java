/*
 * Shows ProgressPushInfosFragment's items as list rows, reading the list, mode, selection map and
 * local store straight from the fragment. Each bind fills a row from its item, sets the check box
 * from mode and selectedDates, picks the icon by whether pushInfoStore holds the smsId, and
 * attaches a fresh ProgressItemClickListener for that position. The list is read live, so callers
 * must call notifyDataSetChanged after changing items.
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

// 历史推送列表历史适配器
class ProgressPushInfoAdapter extends BaseAdapter {

	ProgressPushInfoAdapter(ProgressPushInfosFragment fragment) {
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
		// Ids are just positions, so they shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressItemViewHolder holder = null;
		// A recycled row carries its holder as the tag; a new row is inflated once and its views
		// are cached in a new holder.
		if (convertView != null) {
			holder = (ProgressItemViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.fragment_pushinfo_item, null);
			holder = new ProgressItemViewHolder(fragment);

			holder.readIconView = (ImageView) convertView
					.findViewById(R.id.iv_pushinfo_readedicon);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_msgcontent);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_pushinfo_creattime);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.selectedCB);
			holder.selectLayout = (RelativeLayout) convertView
					.findViewById(R.id.selectRL);
			convertView.setTag(holder);
		}
		// 展示推送消息的信息
		holder.contentView.setMaxLines(2);
		HistoryPushInfosItemBean item = fragment.items.get(position);

		holder.checkBox.setVisibility(View.GONE);
		// Mode 3 hides the check box; any other mode shows it, checked only when the row's smsId
		// is in selectedDates.
		if (fragment.mode == 3) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (fragment.selectedDates.containsKey(item.getSmsId())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		// A new listener on each bind ties the click to this position rather than to the position
		// the recycled row showed before.
		holder.selectLayout.setOnClickListener(new ProgressItemClickListener(
				this.fragment, holder, position));
		Long smsId = item.getSmsId();
		boolean isexit = fragment.pushInfoStore.isExist(smsId);
		AppLog.error("ProgressPushInfosFragment", "isexit:" + isexit);
		if (isexit) {
			holder.readIconView.setImageResource(R.drawable.news_icon1);
		} else {
			holder.readIconView.setImageResource(R.drawable.news_icon2);
		}
		holder.titleView.setText(item.getSmsTypeName());
		holder.contentView.setText(ValidateUtil.normalizeBrackets(item.getSmsContent()));
		holder.timeView.setText(item.getSendDate());
		return convertView;
	}

	final ProgressPushInfosFragment fragment;
}
