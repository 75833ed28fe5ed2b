/*
 * Feeds the owning fragment's complaints list into a list view, one row per complaint, reading
 * that list on every call so the count and rows track it. getView reuses recycled rows through a
 * ComplainViewHolder kept in the row's tag. It fills the id, state, leader, bill id and date
 * fields, swaps the name and phone labels for complaints of object type "2", and colours the state
 * text by its numeric state.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.ComplainListBean.ComplainListContentBean.ComplainListContentItemBean;
import com.zx.traveler.util.AppUtil2;

class ComplainListAdapter extends BaseAdapter {
	final ComplainFeedbackFragment owner;

	ComplainListAdapter(ComplainFeedbackFragment complainFeedbackFragment) {
		owner = complainFeedbackFragment;
	}

	@Override
	public int getCount() {
		return owner.complaints.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.complaints.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot in the list, not a particular
		// complaint.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComplainViewHolder holder;
		// A recycled row already carries its holder in its tag, so the findViewById lookups below
		// run only when a row is first inflated.
		if (convertView != null) {
			holder = (ComplainViewHolder) convertView.getTag();

		} else {
			convertView = AppUtil2.inflateView(R.layout.item_complain_feedback);
			holder = new ComplainViewHolder(owner);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.compalnName);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.complain_phone);
			holder.idText = (TextView) convertView.findViewById(R.id.compalnId);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.complain_state);
			holder.leaderText = (TextView) convertView
					.findViewById(R.id.complain_leader);
			holder.billIdText = (TextView) convertView
					.findViewById(R.id.complain_billid);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.date_textView);
			// The label texts from the layout are saved in the labels' own tags before any
			// binding. A row reused for another complaint can then restore them after they were
			// overwritten with the customer-service labels.
			holder.nameText.setTag(holder.nameText.getText());
			holder.phoneText.setTag(holder.phoneText.getText());

			convertView.setTag(holder);

		}
		ComplainListContentItemBean bean = owner.complaints
				.get(position);
		// Concatenation turns the id into a String whatever its type, so setText takes it as text
		// rather than as a resource id.
		holder.idText.setText(bean.getcId() + "");
		holder.stateText.setText(bean.getStateName());
		holder.leaderText.setText(bean.getBcLeader());
		holder.billIdText.setText(bean.getBcBillId());
		holder.dateText.setText(bean.getCreateDate());
		// Both branches must run on every bind because rows are recycled. Without the else branch,
		// a row last used for object type "2" would keep the customer-service labels.
		if ("2".equals(bean.getObjectType())) {
			holder.nameText.setText("客服姓名");
			holder.phoneText.setText("客服电话");

		} else {
			holder.nameText.setText((CharSequence) holder.nameText.getTag());
			holder.phoneText.setText((CharSequence) holder.phoneText.getTag());
		}
		// Every branch sets a colour for the same reason: state 0 is red, 1 dark orange, 2 light
		// green, and any other value falls back to red.
		if (bean.getState() == 0) {
			holder.stateText.setTextColor(AppUtil2.getColor2(R.color.holo_red));
		} else if (1 == bean.getState()) {
			holder.stateText.setTextColor(AppUtil2
					.getColor2(R.color.holo_orange_dark));
		} else if (2 == bean.getState()) {
			holder.stateText.setTextColor(AppUtil2
					.getColor2(R.color.holo_green_light));
		} else {
			holder.stateText.setTextColor(AppUtil2.getColor2(R.color.holo_red));
		}
		return convertView;
	}

}
