/*
 * Binds the activity's goodsList to list rows and reuses inflated views through a GoodsViewHolder
 * kept as the view tag. On each bind it first hides every action area, then shows areas according
 * to the row's publish status, whether the activity's stateList is empty or holds this goods id,
 * and whether both endpoints have an address. Click listeners that carry the row position are
 * created anew on each bind. The row count follows goodsList, so callers change that list and then
 * call notifyDataSetChanged, as the load and delete tasks do.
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
import com.zx.traveler.bean.MyGoodsSourceItemBean;

/**
 * 货源列表适配器
 * 
 */
class GoodsListAdapter extends BaseAdapter {
	final Mygoods_source_Activity activity;

	GoodsListAdapter(Mygoods_source_Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int location) {
		// Returns the position itself rather than the row bean; the other code reads goodsList
		// directly.
		return location;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (convertView != null) {
			// A recycled view already carries its holder in the tag, so no view lookups are
			// repeated.
			holder = (GoodsViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.activity_mygoods_source_item, null);
			holder = new GoodsViewHolder(activity);
			 holder.actionLayout = ((LinearLayout) convertView
	                    .findViewById(R.id.goodsTotalLL));
	            holder.findCarLayout = ((LinearLayout) convertView
					.findViewById(R.id.goodsLL1));
	            holder.searchCarsLayout = ((LinearLayout) convertView
					.findViewById(R.id.goodsLL2));
	            holder.republishLayout = ((LinearLayout) convertView
					.findViewById(R.id.goodsLL3));
	            holder.deleteLayout = ((LinearLayout) convertView
					.findViewById(R.id.goodsLL4));
                holder.selectBidLayout = ((LinearLayout) convertView
						.findViewById(R.id.goodsLL5));
                holder.selectIV = ((ImageView) convertView.findViewById(R.id.selectGoodsIV));
			holder.carPhotoIV = ((ImageView) convertView.findViewById(R.id.iv_mygoods_source_car_photo));
			holder.goodsNameTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_goodsname));
			holder.startAddressTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_start_addreess));
			holder.endAddressTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_end_addreess));
			holder.introduceTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_introduce));
			holder.phoneNumberTV = ((TextView) convertView 
					.findViewById(R.id.tv_mygoods_source_phone_number));
			holder.goodsTypeTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_goodstype));
			holder.weightTV = ((TextView) convertView.findViewById(R.id.tv_mygoods_source_weight));
			holder.publishTimeTV = ((TextView) convertView 
					.findViewById(R.id.tv_mygoods_source_publish_time));
			holder.publishTimeDetailTV = ((TextView) convertView
					.findViewById(R.id.tv_mygoods_source_publish_time_detail));
			holder.statusTV = ((TextView) convertView 
					.findViewById(R.id.tv_mygoods_source_find_car));
			holder.arrowTV = ((TextView) convertView.findViewById(R.id.tv_goods_jiantou));
			holder.matchNumTV = ((TextView) convertView.findViewById(R.id.goodsNumberTV1));
			holder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.myGoodsSourceLL));
			// Setting the tag lets the next recycle of this view take the branch above.
			convertView.setTag(holder);
		}

		// 先全部隐藏
		holder.actionLayout.setVisibility(View.GONE);
        holder.findCarLayout.setVisibility(View.GONE);
        holder.searchCarsLayout.setVisibility(View.GONE);
        holder.republishLayout.setVisibility(View.GONE);
        holder.deleteLayout.setVisibility(View.GONE);
        holder.selectBidLayout.setVisibility(View.GONE);
        holder.selectIV.setVisibility(View.GONE);
		// The reset above is needed because a recycled view keeps the visibility chosen for
		// whatever row it showed before.
		final MyGoodsSourceItemBean goods = activity.goodsList.get(position);
		// 状态
		int pubStatus = goods.getPubStsInt();
		// 是否锁定中标
		String isBidd = goods.getIsBidd();
		// Status 0 hands visibility to the activity's showMatchStatus; 3, 4 and 5 show the action
		// row with republish; any other status hides the action row.
		if (pubStatus == 0) {
			activity.showMatchStatus(goods, isBidd, holder);

		} else if (pubStatus == 3 || pubStatus == 4 || pubStatus == 5) {
            holder.actionLayout.setVisibility(View.VISIBLE);
			// 重新发布
			holder.republishLayout.setVisibility(View.VISIBLE);	
		} else {
			holder.actionLayout.setVisibility(View.GONE);
		}
		// Becomes true only when stateList is empty and is passed to the selection listener for
		// this row.
		boolean bothHide = false;
		// 如果列表里面没有选中的项。
		if (activity.stateList.size() == 0) {
			// This block repeats the status rules above, so with an empty stateList the result
			// matches the first pass.
			bothHide = true;
			// 重置显示
			if (pubStatus == 0) {
				activity.showMatchStatus(goods, isBidd, holder);
			} else if (pubStatus == 3 || pubStatus == 4 || pubStatus == 5) {
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.republishLayout.setVisibility(View.VISIBLE);
			
            } else {
				holder.actionLayout.setVisibility(View.GONE);
			}
		}
		// A goods id present in stateList hides the action row whatever its status, e.g. a
		// selected status-3 row loses its republish button.
		if (activity.stateList.contains(goods.getGoodsId())) {
			holder.actionLayout.setVisibility(View.GONE);
		}
		// 这几个状态才显示选择框
		if (pubStatus == 0 || pubStatus == 3 || pubStatus == 4
				|| pubStatus == 5) {
			holder.selectIV.setVisibility(View.VISIBLE);
		}
		
		// 去掉起点和终点有一个是空的情况
		if (("".equals(goods.getHsourceProvince())
				&& "".equals(goods.getHsourceRegion()) && ""
				.equals(goods.getHsourceCounty()))
				|| ("".equals(goods.getHdesProvince())
						&& "".equals(goods.getHdesRegion()) && ""
						.equals(goods.getHdesCounty()))) {
			// An endpoint counts as missing only when all three parts equal the empty string; one
			// empty part or a null part keeps the arrow visible.
			holder.arrowTV.setVisibility(View.GONE);
		} else {
			holder.arrowTV.setVisibility(View.VISIBLE);
		}

		
		// New listeners on every bind mean a recycled view never keeps a previous row's position.
		holder.selectIV.setOnClickListener(new GoodsSelectClickListener(
				this.activity, holder, position,bothHide));
		holder.findCarLayout.setOnClickListener(new FindCarClickListener(this.activity,
				holder, position));
		holder.searchCarsLayout.setOnClickListener(new SearchCarsClickListener(
				this.activity, holder, position));
		holder.selectBidLayout.setOnClickListener(new SelectBidClickListener(
				this.activity, holder, position));
		holder.republishLayout.setOnClickListener(new RepublishClickListener(
				this.activity, holder, position));
		holder.deleteLayout.setOnClickListener(new DeleteGoodsClickListener(activity, position));
		// The status is used directly as an index into stateNames, so it must lie within that
		// array.
		holder.statusTV.setText(activity.stateNames[goods.getPubStsInt()]);
		holder.goodsNameTV.setText(goods.getGoodsName());
		holder.publishTimeDetailTV.setText(goods.getPubDate());
		holder.startAddressTV.setText(goods.getHsourceProvince()
				+ goods.getHsourceRegion() + goods.getHsourceCounty());
		holder.endAddressTV.setText(goods.getHdesProvince()
				+ goods.getHdesRegion() + goods.getHdesCounty());
		holder.introduceTV.setText(goods.getGoodsName());
		holder.goodsTypeTV.setText(goods.getGoodsType());
		// Shows the match count in parentheses, e.g. a count of 3 displays as "(3)".
		holder.matchNumTV.setText("("+goods.getMatchNum()+")");
		
		String weight = goods.getWeight();
		// Only an exactly empty weight falls back to volume plus the square unit text, e.g. volume
		// 12 displays as 12 followed by that text.
		if ("".equals(weight)) {
			weight = goods.getVolume() + activity.getString(R.string.square);
		}
		holder.weightTV.setText(weight);
		holder.phoneNumberTV.setText(goods.getBlinkPhone());
		// 点击查看详细
		holder.itemLayout.setOnClickListener(new GoodsDetailClickListener(
				activity, position));
		// The goods picture URL is loaded into the photo view through the activity's shared image
		// loader and default options.
		activity.imageLoader.displayImage(
				goods.getHyPic(), holder.carPhotoIV,
				activity.defaultImageOptions);
		return convertView;
		}
}
