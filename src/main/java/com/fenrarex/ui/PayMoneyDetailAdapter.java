/*
 * Lists the drivers' quoted prices from the activity's shared items list, showing each one's
 * picture, name, price and bid day. A row is inflated only when convertView is null; its views are
 * looked up once and kept in a PayMoneyDetailViewHolder stored as the row's tag. The list is
 * filled by PayMoneyDetailTask, which then calls notifyDataSetChanged.
 */
package com.fenrarex.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.PayMoneyDetailContentItemBean;
import com.zx.traveler.util.AppUtil2;

import org.apache.commons.lang3.StringUtils;

class PayMoneyDetailAdapter extends BaseAdapter {
	final PayMoneyDetailActivity activity;

	PayMoneyDetailAdapter(PayMoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayMoneyDetailViewHolder viewHolder;
		if (convertView != null) {
			// A recycled row carries its holder in the tag, so no findViewById calls are repeated.
			viewHolder = (PayMoneyDetailViewHolder) convertView.getTag();
		} else {
			viewHolder = new PayMoneyDetailViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.paymoney_detail_item, null);
			viewHolder.headIconView = (ImageView) convertView.findViewById(R.id.iv_paymoney_headicon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_paymanName);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_biddPrice);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_biddTime);
			convertView.setTag(viewHolder);
		}
		PayMoneyDetailContentItemBean contentItem = activity.items.get(position);
		String paymoney = AppUtil2.getString2(R.string.pay_money);
		// The NUM placeholder in the pay_money text is replaced by the bid price, and the result
		// is parsed as HTML so its markup shows as styled text.
		paymoney = StringUtils.replaceEach(paymoney, new String[] { "NUM" }, new String[] { String.valueOf(contentItem.getBiddPrice()) });
		viewHolder.priceView.setText(Html.fromHtml(paymoney));
		viewHolder.nameView.setText(contentItem.getLinkMan());

		String timeStr = contentItem.getBiddTime();
		// Only the part before the first space is shown, such as "A" for "A B"; a value with no
		// space is shown whole.
		String[] timeArr = timeStr.split(" ");
		viewHolder.timeView.setText(timeArr[0]);

		activity.imageLoader.displayImage(contentItem.getUserPic(), viewHolder.headIconView, activity.headImageOptions);
		return convertView;
	}

}
