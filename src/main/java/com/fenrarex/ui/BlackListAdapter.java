/*
 * Fills blacklist rows from the activity's items list. Each row shows the phone number with the
 * user name, creation time, account type, plate number and reason. Rows are recycled through a
 * BlackListViewHolder stored in the view tag. Each bind attaches a new click listener that carries
 * the row's position, so a tap opens that entry's details.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BlackListContentItemBean;

class BlackListAdapter extends BaseAdapter {
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		BlackListViewHolder blackListView = null;
		View v = null;
		if (view != null) {
			v = view;
			blackListView = (BlackListViewHolder) view.getTag();
		} else {
			v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_black_list_item, null);
			blackListView = new BlackListViewHolder(activity);
			blackListView.phoneText = (TextView) v.findViewById(R.id.phoneNumberTV);
			blackListView.dateText = (TextView) v.findViewById(R.id.dateNumberTV);
			blackListView.accountTypeText = (TextView) v.findViewById(R.id.accountTypeTV);
			blackListView.plateText = (TextView) v.findViewById(R.id.plateNumberTV);
			blackListView.reasonText = (TextView) v.findViewById(R.id.againstReasonTV);
			blackListView.itemLayout = (LinearLayout) v.findViewById(R.id.itemAll);
			v.setTag(blackListView);
		}
		BlackListContentItemBean itemBean = activity.items.get(position);
		// Phone number and user name share one field, in the form phone(name).
		blackListView.phoneText.setText(itemBean.getMobilePhone() + "(" + itemBean.getUserName() + ")");
		blackListView.dateText.setText(itemBean.getCreateDateTime());
		blackListView.accountTypeText.setText(itemBean.getUserTypeName());
		blackListView.plateText.setText(itemBean.getPlateNumber());
		blackListView.reasonText.setText(itemBean.getReason());
		// A new listener is set on every bind, so a recycled row opens the entry at its current
		// position, not the one it was first built for.
		blackListView.itemLayout.setOnClickListener(new BlackListItemClickListener(activity, position));
		return v;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads row data from activity.items; this method and getItemId return fixed
		// values.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	BlackListAdapter(BlackListActivity activity) {
		super();
		this.activity = activity;
	}
	final BlackListActivity activity;
}
