/*
 * Shows RecommendedSourceActivity.goodsList as goods_source_item rows, one per element in list
 * order. getView inflates a row only when no recycled view is passed and stores a
 * GoodsSourceViewHolder in its tag. It then writes the contact name, origin and destination,
 * weight, publish time, goods type, goods name and user type of the element at that position. The
 * list is read live, so notifyDataSetChanged after goodsList changes refreshes the rows.
 */
package com.fenrarex.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DateUtils2;

class RecommendedSourceAdapter extends BaseAdapter {

	final RecommendedSourceActivity outerActivity;
	
	RecommendedSourceAdapter(RecommendedSourceActivity activity) {
		outerActivity = activity;
	}
	
	@Override
	public int getCount() {
		return this.outerActivity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; the element is read from goodsList by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsSourceViewHolder holder = null;
		// A new row gets all its views looked up once; a recycled row takes the holder from its
		// tag, which every row made here carries.
		if (convertView == null) {
			holder = new GoodsSourceViewHolder(this);
			convertView = LayoutInflater.from(AppUtil2.getContext())
					.inflate(R.layout.goods_source_item, null);
			holder.distance = ((TextView) convertView.findViewById(R.id.tv_goods_distance));
			holder.headIcon = ((ImageView) convertView.findViewById(R.id.img_goodsman_headicon));
			holder.goodsmanName = ((TextView) convertView.findViewById(R.id.tv_goodsman_name));
			holder.userType = ((TextView) convertView.findViewById(R.id.tv_goodsUserType));
			holder.authentication1Img = ((ImageView) convertView.findViewById(R.id.authentication1IV));
			holder.authentication2Img = ((ImageView) convertView.findViewById(R.id.authentication2IV));
			holder.commentNum = ((TextView) convertView.findViewById(R.id.goodsCommentNumTV));
			holder.fromPlace = ((TextView) convertView.findViewById(R.id.tv_goodsman_frompro));
			holder.toPlace = ((TextView) convertView.findViewById(R.id.tv_goodsman_topro));
			holder.goodsType = ((TextView) convertView.findViewById(R.id.tv_goodsType));
			holder.goodsName = ((TextView) convertView.findViewById(R.id.tv_goodsName));
			holder.weight = ((TextView) convertView.findViewById(R.id.tv_goodsWeight));
			holder.publishTime = ((TextView) convertView.findViewById(R.id.tv_goods_publishtime));
			holder.ratingBar = ((RatingBar) convertView.findViewById(R.id.goodsman_ratingbar));
			holder.billImg = ((ImageView) convertView.findViewById(R.id.img_goodsman_billd));
			holder.callPhoneImg = ((ImageView) convertView.findViewById(R.id.img_goodsman_callphone));
			convertView.setTag(holder);
		} else {
			holder = (GoodsSourceViewHolder) convertView.getTag();
		}
		SearchAnswerGoodsContentItemBean goodsInfo = outerActivity.goodsList.get(position);
		holder.goodsmanName.setText(goodsInfo.getHlinkMan());
		// Place text is province followed by region with no separator.
		holder.fromPlace.setText(goodsInfo.getHsourceProvince() + goodsInfo.getHsourceRegion());
		holder.toPlace.setText(goodsInfo.getHdesProvince() + goodsInfo.getHdesRegion());
		// An empty weight falls back to the volume in square units.
		String weight = goodsInfo.getWeight();
		if ("".equals(weight)) {
			// Example: a volume of 12 is shown as 12 followed by the square string.
			weight = goodsInfo.getVolume() + outerActivity.getString(R.string.square);
		}
		holder.weight.setText(weight);
		// pubDate is turned into display text by DateUtils2.formatTimestamp.
		holder.publishTime.setText(DateUtils2.formatTimestamp(goodsInfo.getPubDate()));
		holder.goodsType.setText(goodsInfo.getGoodsType());
		holder.goodsName.setText(goodsInfo.getGoodsName());
		holder.userType.setText(goodsInfo.getHuserType());
		return convertView;
	}

}
