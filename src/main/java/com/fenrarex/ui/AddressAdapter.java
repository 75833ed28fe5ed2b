/*
 * Backs the address pick list with the host activity's selectedItems, one row per item. getView
 * joins the province, region, county and road detail into one line and ticks the checkbox when the
 * row's road code is in activity.idList. Clicks on the row container and on the checkbox both go
 * to AddressItemClickListener. Binding a row also writes that row's road code into
 * activity.cityId.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectCarContentItemBean;

/**
 * 添加地址可选列表 Adapter
 *
 */

class AddressAdapter extends BaseAdapter {

    /**
     * The activity owns the item list and the selection state, and the adapter only reads and
     * writes them through this reference.
     */
    final AddDetailAddressActivity activity;

    AddressAdapter(final AddDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows activity.selectedItems, so notifyDataSetChanged must be called
        // whenever the activity changes that list.
        return activity.selectedItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A recycled row already carries its holder as a tag, so the views are looked up only when
        // a row is first inflated.
        if (convertView != null) {
            holder = (AddressViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
                    R.layout.activity_add_address_item, null);
            holder = new AddressViewHolder(activity);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_add_address_type);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_add_address_province);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_addressSelectedTypeIV);
            convertView.setTag(holder);
        }
        SelectCarContentItemBean item = activity.selectedItems.get(position);
        // Side effect: each bind overwrites activity.cityId, so after a scroll it holds the code
        // of the last row drawn.
        activity.cityId = item.getRoadCode();
        holder.checkBox.setTag(Long.valueOf(activity.cityId));
        String address = item.getSourceProvinceName() + " " + item.getSourceRegionName() + " "
                + item.getSourceCountyName() + " " + item.getRoadDel();
        holder.addressText.setText(address);
        // Each listener captures the position and code at bind time, so later writes to
        // activity.cityId do not change what a click reports.
        holder.container.setOnClickListener(new AddressItemClickListener(activity, holder, position, activity.cityId));
        holder.checkBox.setOnClickListener(new AddressItemClickListener(activity, holder, position, activity.cityId));
        // The checked state is set on every bind because a recycled checkbox keeps the state of
        // the row it last showed.
        if (activity.idList.contains(activity.cityId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
