/*
 * Binds each car source from the activity's carSourceItems list to a reused row view, storing the
 * looked-up child views in a CarSourceViewHolder tag. Outside selection mode it shows a
 * status-driven action label, and taps on that label go to MatchClickListener. When the activity
 * is in goods-detail or auto mode, it instead shows a selection icon and sends row taps to a
 * confirm dialog: SelectCarClickListener5 for auto mode, DetailSelectClickListener otherwise.
 * Visibilities are reset on each bind because rows are reused.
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
import com.zx.traveler.bean.MyCarSourceItem;

class CarSourceAdapter extends BaseAdapter {
    final SelectMyCarSourceActivity activity;

    CarSourceAdapter(final SelectMyCarSourceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public int getCount() {
		// The row count follows the activity's list directly, so callers must call
		// notifyDataSetChanged after changing that list.
		return activity.carSourceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarSourceViewHolder holder;

		// A reused row already carries its holder as a tag, so only a new row pays for inflation
		// and the findViewById lookups.
		if (convertView != null) {
			holder = (CarSourceViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.select_activity_mycar_source_item, null);
			holder = new CarSourceViewHolder(activity);

			holder.photoImage = (ImageView) convertView.findViewById(R.id.carSourcePhotoIV);
			holder.carNumberText = (TextView) convertView.findViewById(R.id.carSourceCarNumberTV);
			holder.startAddressText = (TextView) convertView.findViewById(R.id.carSourceStartAddreessTV);
			holder.endAddressText = (TextView) convertView.findViewById(R.id.carSourceEndAddreessTV);
			holder.matchText = (TextView) convertView.findViewById(R.id.matchGoodSourceTV);

			holder.returnText = (TextView) convertView.findViewById(R.id.carSourceReturnTV);
			holder.introduceText = (TextView) convertView.findViewById(R.id.carSourceIntroduceTV);
			holder.phoneText = (TextView) convertView.findViewById(R.id.carSourcePhoneNumberTV);
			holder.carTypeText = (TextView) convertView.findViewById(R.id.carSourceTypeTV);
			holder.lengthText = (TextView) convertView.findViewById(R.id.carSourceLengthTV);
			holder.publishTimeText = (TextView) convertView.findViewById(R.id.carSourcePublishTimeTV);
			holder.findGoodsText = (TextView) convertView.findViewById(R.id.findGoodsSourceTV);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.carSourceDetailLL);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.carSourceItemLL);
			holder.arrowsView = (TextView) convertView.findViewById(R.id.arrows);
			holder.unselectedIcon = (ImageView) convertView.findViewById(R.id.img_unselecte);

			convertView.setTag(holder);
		}
		// Reset first, because a reused row may still show another item's label, and the branches
		// below that set nothing rely on this hidden default.
		holder.matchText.setVisibility(View.INVISIBLE);
		MyCarSourceItem carSourceItem = activity.carSourceItems.get(position);
		// && binds tighter than ||, so the arrow is hidden when all three start parts are empty or
		// all three destination parts are empty; an empty start province and region with a
		// non-empty county still shows it.
		if ("".equals((carSourceItem.getCsourceProvince())) && "".equals((carSourceItem.getCsourceRegion())) && "".equals((carSourceItem.getCsourceCounty())) || "".equals((carSourceItem.getCdesProvince())) && "".equals((carSourceItem.getCdesRegion())) && "".equals((carSourceItem.getCdesCounty()))) {
			holder.arrowsView.setVisibility(View.GONE);
		} else {
			holder.arrowsView.setVisibility(View.VISIBLE);
		}
		if (!activity.fromGoodsDetail) {
			holder.unselectedIcon.setVisibility(View.GONE);
			if (carSourceItem.getPubSts().contains("求货中")) {
				String matchNumStr = carSourceItem.getMatchNum();
				// parseInt throws NumberFormatException on a non-numeric count, and a negative
				// count matches neither branch, so the label stays hidden.
				if (Integer.parseInt(matchNumStr) > 0) {// 匹配货源
					holder.matchText.setVisibility(View.VISIBLE);
					holder.matchText.setText("匹配货源");
				} else if (Integer.parseInt(matchNumStr) == 0) {// 查找货源
					holder.matchText.setVisibility(View.VISIBLE);
					holder.matchText.setText("查找货源");
				}
			} else if (carSourceItem.getPubSts().contains("已完成")) {
				holder.matchText.setVisibility(View.VISIBLE);
				holder.matchText.setText("空车上报");
			} else {
				holder.matchText.setVisibility(View.INVISIBLE);
			}
			// The listener captures the position now and reads the item again at click time.
			holder.matchText.setOnClickListener(new MatchClickListener(activity, position));
		}
		holder.carNumberText.setText(carSourceItem.getPlateNumber());
		holder.startAddressText.setText(carSourceItem.getCsourceProvince() + carSourceItem.getCsourceRegion() + carSourceItem.getCsourceCounty());
		holder.endAddressText.setText(carSourceItem.getCdesProvince() + carSourceItem.getCdesRegion() + carSourceItem.getCdesCounty());
		holder.returnText.setText(carSourceItem.getCarSourceType());
		holder.carTypeText.setText(carSourceItem.getVehicleStatus());
		holder.lengthText.setText(carSourceItem.getVehicleLength());
		holder.phoneText.setText(carSourceItem.getContactNumber());
		holder.publishTimeText.setText(carSourceItem.getPubTime());
		activity.imageLoader.displayImage(carSourceItem.getcPic(), holder.photoImage, activity.defaultImageOptions);
		holder.findGoodsText.setText(carSourceItem.getPubSts());
		String carSorceId1 = SelectMyCarSourceActivity.logisticPreferences.getString(carSourceItem.getCarSourceId(), "");

		// Looks up a stored value under the car source id; when that value equals the id, the
		// label is hidden, overriding the status branches above.
		if (!"".equals(carSorceId1) && carSorceId1.equals(carSourceItem.getCarSourceId())) {
			holder.matchText.setVisibility(View.GONE);
		}
		// Selection mode overrides the label set above, and auto mode wins when both flags are
		// set.
		if (activity.fromGoodsDetail || activity.isAuto) {
			holder.unselectedIcon.setVisibility(View.VISIBLE);
			holder.matchText.setVisibility(View.INVISIBLE);
			if (activity.isAuto) {
				holder.itemLayout.setOnClickListener(new SelectCarClickListener5(this, carSourceItem));
			} else {
				holder.itemLayout.setOnClickListener(new DetailSelectClickListener(this, carSourceItem, holder));
			}
		}
		return convertView;
	}

}
