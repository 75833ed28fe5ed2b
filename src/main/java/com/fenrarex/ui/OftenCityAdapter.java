/*
 * Feeds the frequent-city list: one row per entry in the activity's items list, plus one trailing
 * "add" row. getView recycles rows through a ViewHolder stored as the view's tag and shows either
 * the city part or the add part. Each time it binds a row it attaches a new delete or add
 * listener, so the listener always carries the row's current position and id.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.OftenCityBean.OftenCityContentItemBean;
import com.zx.traveler.util.AppLog;

/**
 * 适配器
 * 
 */
class OftenCityAdapter extends BaseAdapter {

	final OftenCityActivity activity;
	
	OftenCityAdapter(OftenCityActivity activity) {
		this.activity = activity;
	}

	/**
	 * For example, three saved cities give four rows: positions 0 to 2 are cities and 3 is the add
	 * button. An empty list still shows the add row.
	 */
	public int getCount() {
		// 长度根据个数决定，默认要显示一个"添加"按钮，所以显示item长度为个数加1   
		return activity.items.size() + 1;
	}

	/**
	 * getItem and getItemId return null and 0 rather than list data; getView reads activity.items
	 * directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated without a parent and its holder is stored as the tag, so a
		// recycled view skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = activity.inflater.inflate(
					R.layout.activity_often_address_item, null);
			holder.cityName = (TextView) convertView
					.findViewById(R.id.often_item_city);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.often_item_delete);
			holder.addContainer = (RelativeLayout) convertView
					.findViewById(R.id.often_item_add_rl);
			holder.itemContainer = (RelativeLayout) convertView
					.findViewById(R.id.often_item_rl);
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppLog.error("OftenCityActivity", "position:" + position +",oftenCityItems.size():"+activity.items.size());
		// Both containers are set on every bind because a recycled view may last have shown the
		// other kind of row.
		if (position < activity.items.size()) {
			holder.addContainer.setVisibility(View.GONE);
			holder.itemContainer.setVisibility(View.VISIBLE);
			
			OftenCityContentItemBean itemBean = activity.items.get(position);
			long cityId = itemBean.getId();
			String provinceName = itemBean.getProvinceName();			
			String regionName = itemBean.getRegionName();
			// The region name is preferred; the province name is shown only when the region name
			// is null.
			if (regionName != null) {
				holder.cityName.setText(regionName);
			} else {
				holder.cityName.setText(provinceName);					
			}			

			// 点击"删除"事件
			holder.deleteButton.setOnClickListener(new DeleteOftenCityClickListener(this, position, cityId));

		} else {
			// 最后添加一个"添加"按钮，设置不同的显示
			holder.addContainer.setVisibility(View.VISIBLE);
			holder.itemContainer.setVisibility(View.GONE);
			
			// 点击"添加"事件
			holder.addContainer.setOnClickListener(new AddOftenCityClickListener(this));
		}
		return convertView;
	}
}
