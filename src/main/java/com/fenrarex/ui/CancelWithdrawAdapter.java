/*
 * Binds the activity's withdrawal list to rows that show fee, time and a cancel button, reusing
 * rows through a CancelWithdrawHolder stored in each row view's tag. Size and items are read from
 * activity.withdrawList on every call, so changes to that list show on the next refresh.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.WithdrawListItem;
import com.zx.traveler.util.AppUtil2;

class CancelWithdrawAdapter extends BaseAdapter {
    final CancelWithdrawActivity activity;

    CancelWithdrawAdapter(CancelWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.withdrawList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the WithdrawListItem at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CancelWithdrawHolder holder;
        if (convertView != null) {
            holder = (CancelWithdrawHolder) convertView.getTag();
        } else {
            // A row is inflated only when no recycled view is passed in; the tag set below is what
            // lets the branch above recover the holder.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_withdraw_list_item, null);

            holder = new CancelWithdrawHolder(activity);
            holder.feeView = (TextView) convertView.findViewById(R.id.withdrawFeeTV);
            holder.timeView = (TextView) convertView.findViewById(R.id.withdrawTimeTV);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.cancelWithdrawTV);

            convertView.setTag(holder);
        }

        WithdrawListItem item = activity.withdrawList.get(position);
        holder.feeView.setText(AppUtil2.getString2(R.string.withdraw_fee) + item.getTxnAmt());
        holder.timeView.setText(AppUtil2.getString2(R.string.withdraw_time) + item.getCreateDate());
        // A new listener is set on every bind because a recycled row would otherwise keep the
        // flowId of the item it showed before.
        holder.cancelButton.setOnClickListener(new CancelWithdrawClickListener(activity, item.getFlowId()));
        return convertView;
    }
}
