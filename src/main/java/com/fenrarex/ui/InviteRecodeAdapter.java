/*
 * Binds the invite records list held by InviteFriendRecodeActivity to list rows. Each call reads
 * that list directly, so changes appear after notifyDataSetChanged. getView reuses row views
 * through a holder kept in the view tag. It maps each record's result and mode codes to fixed
 * labels and colors.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InviteFriendHadItemBean;

class InviteRecodeAdapter extends BaseAdapter {

	/**
	 * The activity owns both the records list and the inflater used here.
	 */
	final InviteFriendRecodeActivity activity;

	InviteRecodeAdapter(final InviteFriendRecodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.records.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.activity.records.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so ids follow list order rather than the record itself.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		// An empty list yields an empty-state layout instead of a row.
		if (this.activity.records.size() == 0) {
			view = (LinearLayout) activity.inflater.inflate(R.layout.xlistview_empty, null);
		} else {
			InviteRecodeViewHolder holder = new InviteRecodeViewHolder(this);
			// A fresh row is inflated, and its five text views are looked up once and cached in
			// the tag; a recycled row gets its holder back from the tag.
			if (convertView == null) {
				view = activity.inflater.inflate(
						R.layout.activity_invitefriend_recode_item, null);
				holder.name = (TextView) view
						.findViewById(R.id.invitefriend_recode_item_name);
				holder.phone = (TextView) view
						.findViewById(R.id.invitefriend_recode_item_phone);
				holder.mode = (TextView) view
						.findViewById(R.id.invitefriend_recode_item_mode);
				holder.isRegistered = (TextView) view
						.findViewById(R.id.invitefriend_recode_item_isregister);
				holder.inviteTime = (TextView) view
						.findViewById(R.id.invitefriend_recode_item_invitetime);
				view.setTag(holder);
			} else {
				holder = (InviteRecodeViewHolder) view.getTag();
			}

			holder.name.setText(this.activity.records
					.get(position).getToInviteName());

			// The phone is wrapped in parentheses, e.g. "123" becomes "(123)".
			final String phoneText = "("
					+ (this.activity.records
							.get(position)).getToInviteBillid() + ")";
			holder.phone.setText(phoneText);

			// Only the first ten characters of the time are kept, so the string must have at least
			// ten; shorter text makes substring throw.
			if (this.activity.records.get(position).getInviteTime() != null) {
				final String inviteDate = this.activity.records
						.get(position).getInviteTime().substring(0, 10);
				holder.inviteTime.setText(inviteDate);
			}

			if (this.activity.records.get(position) != null
					&& this.activity.records
							.get(position).getInviteResult() != null) {
				// Result codes "0", "1" and "2" map to unregistered, registered and verified
				// labels, each with its own color; any other code leaves the label untouched.
				if (this.activity.records
						.get(position).getInviteResult().equals("0")) {
					holder.isRegistered.setText("未注册");
					holder.isRegistered.setTextColor(this.activity
							.getResources().getColor(
									R.color.invite_friendrecode_unregister));
				} else if (this.activity.records
						.get(position).getInviteResult().equals("1")) {
					holder.isRegistered.setText("已注册");
					holder.isRegistered.setTextColor(this.activity
							.getResources().getColor(
									R.color.invite_friendrecode_register));
				} else if (this.activity.records
						.get(position).getInviteResult().equals("2")) {
					holder.isRegistered.setText("已认证");
					holder.isRegistered.setTextColor(this.activity
							.getResources().getColor(
									R.color.invite_friendrecode_approve));
				}

				// The mode label is set only inside the non-null result branch, so a record with
				// no result code gets no mode text either; codes "0", "1" and "2" show link, share
				// and SMS.
				if (this.activity.records.get(position) != null
						&& this.activity.records
								.get(position).getInviteMode() != null) {
					if (this.activity.records
							.get(position).getInviteMode().equals("0")) {
						holder.mode.setText("链接");
					} else if (this.activity.records
							.get(position).getInviteMode().equals("1")) {
						holder.mode.setText("分享");
					} else if (this.activity.records
							.get(position).getInviteMode().equals("2")) {
						holder.mode.setText("发短信");
					}
				}
			}
		}
		return view;
	}
}
