/*
 * Binds MyCollectedCarsActivity's carList to list rows, reusing inflated rows through a
 * CollectedCarViewHolder kept in each row's tag. Each bind attaches new contact, delete and call
 * listeners for that row's bean, so a recycled row never acts on the car it showed before. The
 * photo loads through the activity's imageLoader. The distance text comes from
 * activity.formatDistance.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.MyCollectedCarsBean;
import com.zx.traveler.util.ValidateUtil;

class CollectedCarsAdapter extends BaseAdapter {
	final MyCollectedCarsActivity activity;

	CollectedCarsAdapter(MyCollectedCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count tracks carList directly, so the activity must call notifyDataSetChanged
		// after changing the list.
		return activity.carList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean, and callers read carList for the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectedCarViewHolder holder;
		// A recycled row already carries its holder in the tag, so the findViewById lookups run
		// only once per inflated row.
		if (convertView != null) {
			holder = (CollectedCarViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_mycollectedcar_item, null);
			holder = new CollectedCarViewHolder(activity);
			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_myCollectedcar_photo);
			holder.carNumberView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_carNumber_value);
			holder.sendMsgLayout = (LinearLayout) convertView.findViewById(R.id.ll_myCollectedcar_sendmsg);
			holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.ll_myCollectedcar_cancel);
			holder.sendMsgIcon = (ImageView) convertView.findViewById(R.id.iv_myCollectedcar_sendmsg);
			holder.cancelIcon = (ImageView) convertView.findViewById(R.id.iv_myCollectedcar_cancel);
			holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_carowner_item_authou2);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_type);
			holder.loadView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_load);
			holder.lengthView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_length);
			holder.linkmanView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_linkman);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_myCollectedcar_phNumber);
			holder.carPhoneView = (TextView) convertView.findViewById(R.id.car_phone_txt);
			// Storing the holder here is what lets the recycled branch cast the tag back.
			convertView.setTag(holder);
		}

		MyCollectedCarsBean.CollectedCarItemBean dto = activity.carList.get(position);

		// Listeners are replaced on every bind because the same views get reused for other
		// positions.
		holder.sendMsgLayout.setOnClickListener(new CarContactClickListener(this, dto));
		holder.cancelLayout.setOnClickListener(new DeleteConfirmListener(this, dto));
		holder.carPhoneView.setVisibility(View.VISIBLE);
		holder.carPhoneView.setOnClickListener(new CallClickListener(this, dto));
		
		activity.imageLoader.displayImage(dto.getVehiclePicUrl(), holder.photoView, activity.defaultImageOptions);
		holder.carNumberView.setText(dto.getPlateNumber());
		holder.typeView.setText(dto.getVehicleStatusName());
		holder.loadView.setText(dto.getVehicleLoadName());
		holder.lengthView.setText(dto.getVehicleLengthName());
		// The linkman view shows the formatted distance from the Eandw and Nands values, not a
		// contact name.
		holder.linkmanView.setText(activity.formatDistance(dto.getEandw(), dto.getNands()));
		holder.phoneView.setText(dto.getContactNumber());

		// The icon shows only for "Y" and hides for any other non-blank value. A blank value
		// leaves its visibility as it was.
		if (!ValidateUtil.isBlank(dto.getIsCertification())) {
			if ("Y".equals(dto.getIsCertification())) {
				holder.authIcon.setVisibility(View.VISIBLE);
			} else {
				holder.authIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
