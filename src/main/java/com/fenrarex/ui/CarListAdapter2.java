/*
 * Adapter that draws activity.carItems as car rows, taking the inflater, image loader and default
 * image options straight from SelectCarActivity. Each row caches its child views in a
 * CarViewHolder2 stored as the view's tag, so a recycled row skips inflation and view lookups.
 * Every bound field is reset on each call, so a reused row never keeps the previous item's values.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.CarItemBean;

class CarListAdapter2 extends BaseAdapter {

    final SelectCarActivity activity;

    CarListAdapter2(SelectCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count reads the shared list directly, so whoever changes carItems must call
        // notifyDataSetChanged afterwards, as CarListTask2 does.
        return activity.carItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder2 holder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // all eight views are found once; otherwise the holder saved as the tag is reused as is.
        if (convertView == null) {
            holder = new CarViewHolder2(this);
            convertView = activity.inflater.inflate(
                    R.layout.activity_select_car_item, null);
            holder.certificationText = (TextView) convertView.findViewById(R.id.car_certification_txt);
            holder.certificationPhoto = (ImageView) convertView.findViewById(R.id.iv_certification_photo);
            holder.carNumberText = (TextView) convertView.findViewById(R.id.tv_certification_carNumber_value);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_certification_type);
            holder.loadText = (TextView) convertView.findViewById(R.id.tv_certification_load);
            holder.lengthText = (TextView) convertView.findViewById(R.id.tv_certification_length);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_certification_phNumber);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2);
            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder2) convertView.getTag();
        }
        CarItemBean item = activity.carItems.get(position);
        // Only the exact string "Y" counts as certified, and a null value falls to the else
        // branch. Both branches set the label and the icon visibility, so a reused row cannot keep
        // a stale icon.
        if ("Y".equals(item.getIsCertification())) {
            holder.certificationText.setText("已认证");
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.certificationText.setText("未认证");
            holder.authIcon.setVisibility(View.GONE);
        }
        activity.imageLoader.displayImage(item.getVehicpictureUrl(), holder.certificationPhoto, activity.defaultImageOptions);
        holder.carNumberText.setText(item.getPlateNumber());
        holder.typeText.setText(item.getVehicleStatusName());
        holder.loadText.setText(item.getVehicleloadName());
        holder.lengthText.setText(item.getVehicleLengthName());
        holder.phoneText.setText(item.getContactNumber());
        return convertView;
    }
}
