/*
 * Feeds an order's operation records into a list view, one row per record showing its operation
 * date and name, with the first record of the list left out of the rows.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderDetailOrderLineContentItemBean;

import java.util.List;

class OrderLineAdapter extends BaseAdapter {
	final OrderDetailActivity activity;
	List<OrderDetailOrderLineContentItemBean> items;

	OrderLineAdapter(OrderDetailActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// One less than the list size because row 0 shows the list's second element; a list of
		// four records gives three rows.
		return items.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Shifted by one to match getCount, so row 0 shows items index 1.
		OrderDetailOrderLineContentItemBean item = items.get(position + 1);
		View view = activity.inflater.inflate(R.layout.orderdetail_orderline_item, null);

		TextView dateView = (TextView) view.findViewById(R.id.tv_orderLine_Time);
		TextView infoView = (TextView) view.findViewById(R.id.tv_orderLine_info);

		dateView.setText(item.getOperDate());
		infoView.setText(item.getOperName());
		return view;
	}
}
