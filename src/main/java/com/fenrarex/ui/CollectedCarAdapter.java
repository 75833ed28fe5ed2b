/*
 * Backs the list on MyCollectedCarsActivity2 in selection mode, reading rows straight from the
 * activity's carList and selectedList instead of holding its own data. getView reuses recycled
 * rows through a CollectedCarViewHolder stored as the view tag and rebinds every field from the
 * bean at that position. It also hands each row a fresh CarCheckClickListener that toggles
 * selection. Whoever changes carList must call notifyDataSetChanged afterwards, as the load task
 * does.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean.CollectedCarItemBean;
import com.zx.traveler.util.ValidateUtil;

class CollectedCarAdapter extends BaseAdapter {
	final MyCollectedCarsActivity2 activity;

	CollectedCarAdapter(MyCollectedCarsActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.carList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the bean; callers that need the bean read
		// carList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectedCarViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(
					activity.getApplicationContext(),
					R.layout.activity_mycollectedcar_item, null);
			viewHolder = new CollectedCarViewHolder(
					activity);
			viewHolder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_myCollectedcar_photo);
			viewHolder.plateNumberView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_carNumber_value);
			viewHolder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_collect_right);
			// On first inflation the right-hand layout is hidden and the checkbox layout is shown,
			// so every row in this adapter is a selectable row.
			viewHolder.rightLayout.setVisibility(View.GONE);
			viewHolder.selectedLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_myCollectedcar_selected);
			viewHolder.selectedLayout.setVisibility(View.VISIBLE);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_myCollectedcar_selected);

			viewHolder.carTypeView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_type);
			viewHolder.carLoadView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_load);
			viewHolder.carLengthView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_length);
			viewHolder.linkmanView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_linkman);
			viewHolder.phoneNumberView = (TextView) convertView
					.findViewById(R.id.tv_myCollectedcar_phNumber);

			viewHolder.certifiedIcon = (ImageView) convertView
					.findViewById(R.id.iv_carowner_item_authou2);
			viewHolder.totalLayout = (LinearLayout) convertView
					.findViewById(R.id.tatoalLL);
			// The holder is stored as the tag so that a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectedCarViewHolder) convertView
					.getTag();
		}
		CollectedCarItemBean bean = activity.carList.get(position);
		// The check state is reset from selectedList on every bind because a recycled row still
		// carries the previous row's state.
		if (activity.selectedList.contains(activity.carList.get(position))) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		// A new listener on every bind ties the click to this position and this holder, not to
		// whatever row the view showed before.
		viewHolder.totalLayout.setOnClickListener(new CarCheckClickListener(
				activity, viewHolder, position));
		activity.imageLoader.displayImage(
				bean.getVehiclePicUrl(), viewHolder.photoView, activity.defaultImageOptions);
		viewHolder.plateNumberView.setText(bean.getPlateNumber());
		viewHolder.carTypeView.setText(bean.getVehicleStatusName());
		viewHolder.carLoadView.setText(bean.getVehicleLoadName());
		viewHolder.carLengthView.setText(bean.getVehicleLengthName());
		viewHolder.linkmanView.setText(bean.getLinkman());
		viewHolder.phoneNumberView.setText(bean.getContactNumber());
		if (!ValidateUtil.isBlank(bean.getIsCertification())) {
			// Only the exact value Y shows the certified icon; any other non-blank value hides it.
			if ("Y".equals(bean.getIsCertification())) {// 车辆已认证
				viewHolder.certifiedIcon.setVisibility(View.VISIBLE);
			} else {// 车辆未认证
				viewHolder.certifiedIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
