/*
 * Binds each entry of the activity's addressItems list to a reusable row that shows a joined
 * address string and a mode-dependent icon. getView builds the text from province, region,
 * optional county and optional road detail. It writes that text into the row and mirrors it into
 * the activity's addressStrings list at the same index. Every bind attaches new
 * AddressItemClickListener2 instances to the icon and its container, and the activity's mode field
 * decides which icon image, if any, is shown.
 */
package com.fenrarex.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SelectCarContentItemBean;

/**
 * 自定义数据列表适配器
 */
class AddressAdapter2 extends BaseAdapter {
    final CommonUseAddressActivity activity;
    private String addressText;
    private String deletedAddressText;

    AddressAdapter2(CommonUseAddressActivity addressActivity) {
        activity = addressActivity;
    }

    @Override
    public int getCount() {

        // The row count follows addressItems directly, so any code that changes that list must
        // call notifyDataSetChanged afterwards.
        return activity.addressItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the address bean; callers read the
        // bean from addressItems themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder2 holder;

        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView != null) {
            holder = (AddressViewHolder2) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity.getApplicationContext())
                    .inflate(R.layout.activity_add_address_item1, null);

            holder = new AddressViewHolder2(activity);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_add_address_type);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.tv_add_address_province);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_selectedTypeIV);
            convertView.setTag(holder);
        }

        SelectCarContentItemBean bean = activity.addressItems
                .get(position);
        // An empty or null road detail selects the province, region and county form; otherwise the
        // road detail is appended as a further part.
        if (TextUtils.isEmpty(bean.getRoadDel())) {
            //没有细化的地址名称
            if ("".equals(bean.getSourceCountyName())) {
                //没有区县信息
                addressText = (bean.getSourceProvinceName() + " " + bean
                        .getSourceRegionName()).trim();
            } else {
                addressText = (bean.getSourceProvinceName() + " "
                        + bean.getSourceRegionName() + " " + bean
                        .getSourceCountyName())
                        .trim();
            }
            holder.addressText.setText(addressText);
            // Keeps addressStrings index-aligned with addressItems by overwriting an existing
            // slot; the append branch puts the text at this index only when position equals the
            // list's current size.
            if (position < activity.addressStrings.size()) {
                activity.addressStrings.set(position, addressText);
            } else {
                activity.addressStrings.add(addressText);
            }
        } else {//有细化的位置信息定义
            if ("".equals(bean.getSourceCountyName())) {
                //没有区县信息
                deletedAddressText = (bean.getSourceProvinceName() + " "
                        + bean.getSourceRegionName() + " " + bean
                        .getRoadDel()).trim();
            } else {
                deletedAddressText = (bean.getSourceProvinceName() + " "
                        + bean.getSourceRegionName() + " "
                        + bean.getSourceCountyName() + " " + bean
                        .getRoadDel()).trim();
            }
            holder.addressText.setText(deletedAddressText);
            if (position < activity.addressStrings.size()) {
                activity.addressStrings.set(position, deletedAddressText);
            } else {
                activity.addressStrings.add(deletedAddressText);
            }
        }

        // New listeners are built on every bind because a recycled row may now be showing a
        // different position.
        holder.icon.setOnClickListener(new AddressItemClickListener2(activity, holder,
                position));
        holder.layout.setOnClickListener(new AddressItemClickListener2(activity, holder,
                position));

        // Normal mode uses INVISIBLE rather than GONE, so the icon keeps its space and the row
        // layout does not shift when the mode changes.
        if (activity.mode == activity.modeEdit) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.img_editing);
        } else if (activity.mode == activity.modeNormal) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else if (activity.mode == activity.modeDelete) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.img_deleting);
        }

        return convertView;
    }
}
