/*
 * Feeds the special-line list from the activity's contentItems, one row per item. getView inflates
 * activity_special_line_item only when no recycled view is offered and caches the row's child
 * views in a SpecialLineViewHolder stored as the view's tag. It then fills the company name,
 * route, three price fields and transport days, and loads the company icon. Each bind also
 * attaches a fresh SpecialLineItemClickListener carrying the row position, which opens the detail
 * page for that line.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SpecialLineContentItemBean;

/** 专线列表适配器 */
class SpecialLineAdapter extends BaseAdapter {

	final SpecialLineActivity activity;

	SpecialLineAdapter(SpecialLineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count reads contentItems directly, so whoever changes that list must call
		// notifyDataSetChanged, as SpecialLineTask does.
		return activity.contentItems.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position; rows read contentItems
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialLineViewHolder spacialLineViewHolder = null;
		if (convertView != null) {

			// A recycled view always carries the holder, because every newly inflated row gets its
			// tag before being returned.
			spacialLineViewHolder = (SpecialLineViewHolder) convertView.getTag();
		} else {

			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_special_line_item, null);

			spacialLineViewHolder = new SpecialLineViewHolder(activity);

			spacialLineViewHolder.companyNameView = (TextView) convertView.findViewById(R.id.companyNameTV);
			spacialLineViewHolder.sourceAddressView = (TextView) convertView.findViewById(R.id.itemSourceAddressTV);
			spacialLineViewHolder.destinationView = (TextView) convertView.findViewById(R.id.itemDestinationTV);
			spacialLineViewHolder.weightView = (TextView) convertView.findViewById(R.id.weightTV);
			spacialLineViewHolder.volumeView = (TextView) convertView.findViewById(R.id.fangTV);
			spacialLineViewHolder.weightVolumeView = (TextView) convertView.findViewById(R.id.weightFangTV);
			spacialLineViewHolder.transportTimeView = (TextView) convertView.findViewById(R.id.transportTimeTV);
			spacialLineViewHolder.totalLayout = (RelativeLayout) convertView.findViewById(R.id.itemTotalRL);
			spacialLineViewHolder.headIconView = (ImageView) convertView.findViewById(R.id.specialLineHeadIconIV);

			convertView.setTag(spacialLineViewHolder);
		}

		SpecialLineContentItemBean item = activity.contentItems.get(position);
		spacialLineViewHolder.companyNameView.setText(item.getCompanyName());
		// Origin and destination are each the plain concatenation of province, region and county,
		// with no separator.
		spacialLineViewHolder.sourceAddressView.setText(item.getSourceProvince() + item.getSourceRegion() + item.getSourceCounty());
		spacialLineViewHolder.destinationView.setText(item.getDesProvince() + item.getDesRegion() + item.getDesCounty());
		spacialLineViewHolder.weightView.setText(item.getCargoPrice());
		spacialLineViewHolder.volumeView.setText(item.getLightPrice());
		spacialLineViewHolder.weightVolumeView.setText(item.getHeavyCargoPrice());
		spacialLineViewHolder.transportTimeView.setText(item.getTransportDay());
		// 加载图片
		activity.imageLoader.displayImage(item.getCompanyUrl(), spacialLineViewHolder.headIconView, activity.displayOptions);
		// A new listener is set on every bind, so a recycled row opens the line at its current
		// position, not the one it first showed.
		spacialLineViewHolder.totalLayout.setOnClickListener(new SpecialLineItemClickListener(activity, position));//设置点击监听
		return convertView;
	}
}
