/*
 * Feeds the activity's bidItems to a list view as goods_source_item rows. getView reuses a
 * recycled row's GoodsItemViewHolder from its tag, or inflates a row and fills a holder, then
 * writes the item's fields into it and attaches fresh PhoneCallOnClickListener and
 * BidButtonClickListener instances that reach back through this adapter.
 */
package com.fenrarex.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.view.dialog.BaseDialog;

import org.apache.commons.lang3.StringUtils;

class GoodsListAdapter2 extends BaseAdapter {

	final SearchBidAnswerActivity activity;
	/**
	 * Holds the bottom contact dialog opened by PhoneCallOnClickListener or ContactSelectCallback,
	 * shared so both write the same slot.
	 */
	protected BaseDialog dialog;
	private String[] deliveryDates;

	GoodsListAdapter2(SearchBidAnswerActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public int getCount() {
		return activity.bidItems.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsItemViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (GoodsItemViewHolder) convertView.getTag();
		} else {
			viewHolder = new GoodsItemViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.goods_source_item, null);
			viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_headicon);
			viewHolder.goodsManNameView = (TextView) convertView.findViewById(R.id.tv_goodsman_name);
			viewHolder.userTypeView = (TextView) convertView.findViewById(R.id.tv_goodsUserType);
			viewHolder.commentNumView = (TextView) convertView.findViewById(R.id.goodsCommentNumTV);
			viewHolder.fromProvinceView = (TextView) convertView.findViewById(R.id.tv_goodsman_frompro);
			viewHolder.toProvinceView = (TextView) convertView.findViewById(R.id.tv_goodsman_topro);
			viewHolder.goodsTypeView = (TextView) convertView.findViewById(R.id.tv_goodsType);
			viewHolder.goodsNameView = (TextView) convertView.findViewById(R.id.tv_goodsName);
			viewHolder.weightView = (TextView) convertView.findViewById(R.id.tv_goodsWeight);
			viewHolder.publishTimeView = (TextView) convertView.findViewById(R.id.tv_goods_publishtime);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.goodsman_ratingbar);
			viewHolder.billIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_billd);
			viewHolder.callIcon = (ImageView) convertView.findViewById(R.id.img_goodsman_callphone);
			// Storing the holder as the tag is what lets the branch above skip the findViewById
			// calls when this row is recycled.
			convertView.setTag(viewHolder);
		}
		SearchAnswerGoodsContentItemBean item = activity.bidItems.get(position);
		activity.imageLoader.displayImage(item.getHuserPriceUrl(), viewHolder.headIcon, activity.headImageOptions);
		viewHolder.goodsManNameView.setText(item.getHlinkMan());
		viewHolder.fromProvinceView.setText(item.getHsourceProvince() + item.getHsourceRegion());
		viewHolder.toProvinceView.setText(item.getHdesProvince() + item.getHdesRegion());
		String weight = item.getWeight();
		// An empty weight falls back to the volume plus the R.string.square suffix, e.g. volume 12
		// shows as 12 followed by that suffix.
		if ("".equals(weight)) {
			weight = item.getVolume() + activity.getString(R.string.square);
		}
		viewHolder.weightView.setText(weight);
		// Only the part before the first space is shown; a value with no space is shown whole.
		deliveryDates = item.getDeliveryBegin().split(" ");
		viewHolder.publishTimeView.setText(deliveryDates[0]);
		String commenNum = activity.getResources().getString(R.string.commen_num);
		// Every NUM in the template becomes the comment count, e.g. 12, before HTML rendering.
		commenNum = StringUtils.replaceEach(commenNum, new String[] { "NUM" }, new String[] { item.gethCommentNum() + "" });
		viewHolder.commentNumView.setText(Html.fromHtml(commenNum));
		String str2 = item.getHavgEvaluation();
		// A non-empty average such as 4.5 sets four and a half stars; empty leaves the bar as it
		// was; non-numeric text throws NumberFormatException.
		if (!"".equals(str2)) {
			Float star = Float.parseFloat(str2);
			viewHolder.ratingBar.setRating(star);
		}
		String isbiddStr = item.getIsBidd();
		// Only an isBidd of 1 shows the auction icon; any other number or an empty value shows the
		// get icon.
		if (!"".equals(isbiddStr)) {
			int isBidd = Integer.parseInt(isbiddStr);
			if (isBidd == 1) {
				viewHolder.billIcon.setImageResource(R.drawable.list_icon_auction);
			} else {
				viewHolder.billIcon.setImageResource(R.drawable.list_icon_get);
			}
		} else {
			viewHolder.billIcon.setImageResource(R.drawable.list_icon_get);
		}
		// Listeners are rebuilt on each bind so a recycled row acts on its current position and
		// item, not the one it first showed.
		viewHolder.callIcon.setOnClickListener(new PhoneCallOnClickListener(this, position));
		viewHolder.goodsTypeView.setText(item.getGoodsType());
		viewHolder.goodsNameView.setText(item.getGoodsName());
		String userTypeStr = item.getHuserType();
		viewHolder.userTypeView.setText(userTypeStr);
		viewHolder.billIcon.setOnClickListener(new BidButtonClickListener(this, item));
		return convertView;
	}
}
