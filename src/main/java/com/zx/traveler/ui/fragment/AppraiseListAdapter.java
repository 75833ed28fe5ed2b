/*
 * Feeds the appraise list view from the owning fragment's appraises list, one row per item.
 * getView reuses or inflates a row, caching its child views in an AppraiseViewHolder stored as the
 * row's tag. It then fills the rating, agree count, description, publish time and order number,
 * and shows up to five sub-score label/value pairs. Score values are turned into text through the
 * owner's levelNames array. The owner's list is read on every call, so changes to it show after
 * the adapter is told the data changed.
 */
package com.zx.traveler.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppraiseManagerContentItemBean;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.List;

class AppraiseListAdapter extends BaseAdapter {

	final AppraiseManagerFragment owner;

	AppraiseListAdapter(AppraiseManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The row count follows the owner's list directly, so an empty list gives an empty view.
		return owner.appraises.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean; callers needing the item must read
		// owner.appraises.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AppraiseViewHolder holder;
		// A recycled row already carries its holder as the tag set further down; only new rows pay
		// for inflation and lookups.
		if (convertView != null) {
			holder = (AppraiseViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.activity_appraise_manager_item, null);
			holder = new AppraiseViewHolder(owner);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.appriseListNameTV);
			holder.attitudeText = (TextView) convertView
					.findViewById(R.id.appriseListAttitudeValue);
			holder.qualityText = (TextView) convertView
					.findViewById(R.id.appriseListQualityValue);
			holder.honestText = (TextView) convertView
					.findViewById(R.id.appriseListHonestValue);
			// Looks up the same id as nameText, so both fields refer to one TextView.
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.appriseListNameTV);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.appriseListRatingBar);
			holder.goodIcon = (ImageView) convertView.findViewById(R.id.GoodIV);
			holder.goodNumberText = (TextView) convertView
					.findViewById(R.id.GoodNumberTV);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.appriseTV);
			holder.publishTimeText = (TextView) convertView
					.findViewById(R.id.appriseListPublishTimeTV);
			holder.orderNumberText = (TextView) convertView
					.findViewById(R.id.orderNumber);
			holder.type1Text = (TextView) convertView
					.findViewById(R.id.AppriseType1);
			holder.type2Text = (TextView) convertView
					.findViewById(R.id.AppriseType2);
			holder.type3Text = (TextView) convertView
					.findViewById(R.id.AppriseType3);
			holder.type4Text = (TextView) convertView
					.findViewById(R.id.AppriseType4);
			holder.type5Text = (TextView) convertView
					.findViewById(R.id.AppriseType5);
			
			holder.flag1Text = (TextView) convertView
					.findViewById(R.id.flagApprise1TV);
			holder.flag2Text = (TextView) convertView
					.findViewById(R.id.flagApprise2TV);
			holder.flag3Text = (TextView) convertView
					.findViewById(R.id.flagApprise3TV);
			holder.flag4Text = (TextView) convertView
					.findViewById(R.id.flagApprise4TV);
			holder.flag5Text = (TextView) convertView
					.findViewById(R.id.flagApprise5TV);
			holder.centerLayout = (LinearLayout) convertView
					.findViewById(R.id.centerLL);
			convertView.setTag(holder);
		}
		// Every row shows the same user name from AppConfig, not a value from the item.
		holder.userNameText.setText(AppConfig.userName);

		final AppraiseManagerContentItemBean itemBean = owner.appraises
				.get(position);
		
		// All five pairs are hidden first because a recycled row may still show pairs from an item
		// with more sub-scores; only the ones this item fills are made visible again.
		holder.flag1Text.setVisibility(View.INVISIBLE);
		holder.type1Text.setVisibility(View.INVISIBLE);
		holder.flag2Text.setVisibility(View.INVISIBLE);
		holder.type2Text.setVisibility(View.INVISIBLE);
		holder.flag3Text.setVisibility(View.INVISIBLE);
		holder.type3Text.setVisibility(View.INVISIBLE);
		holder.flag4Text.setVisibility(View.INVISIBLE);
		holder.type4Text.setVisibility(View.INVISIBLE);
		holder.flag5Text.setVisibility(View.INVISIBLE);
		holder.type5Text.setVisibility(View.INVISIBLE);

		final String orderCreateTime = itemBean.getCmtDateStr();
		holder.publishTimeText.setText("于" + orderCreateTime);
		AppLog.error("itemBean.getCmtDate()---------", itemBean.getCmtDate());
		// An order id of 0 leaves the order number text untouched.
		long number = itemBean.getCmtOrderId();
		if (number != 0) {
			String orderN = String.valueOf(number);
			holder.orderNumberText.setText(orderN);
		}
		// 设置评分星级
		holder.ratingBar.setRating(itemBean.getCmtGrade());
		// 设置好评数量
		holder.goodNumberText.setText("(" + itemBean.getAgreeCount() + ")");
		// 设置评论内容
		holder.contentText.setText(itemBean.getCmtDesc());
		// A null sub-score list would throw on size(); an empty one skips the block and leaves all
		// pairs hidden.
		final List<IsCommentItemBean> itemList = itemBean.getCmtDtlItems();
		int baseInfoSize = itemList.size();
		ArrayList<TextView> baseInfoValue = new ArrayList<TextView>();
		baseInfoValue.add(holder.type1Text);
		baseInfoValue.add(holder.type2Text);
		baseInfoValue.add(holder.type3Text);
		baseInfoValue.add(holder.type4Text);
		baseInfoValue.add(holder.type5Text);
		
		ArrayList<TextView> baseInfoFlag = new ArrayList<TextView>();
		baseInfoFlag.add(holder.flag1Text);
		baseInfoFlag.add(holder.flag2Text);
		baseInfoFlag.add(holder.flag3Text);
		baseInfoFlag.add(holder.flag4Text);
		baseInfoFlag.add(holder.flag5Text);
		
		// Shows min(item count, 5) pairs: with 3 items, slots 1 to 3 become visible and 4 to 5
		// stay hidden; with 7 items, only the first five are shown.
		if (baseInfoSize > 0) {
			if(itemList.size()<baseInfoValue.size()){
				for (int i = 0; i < itemList.size(); i++) {
					// The score is used as an index into levelNames, so a score outside that
					// array's range throws ArrayIndexOutOfBoundsException.
					baseInfoValue.get(i).setText(
							owner.levelNames[itemList.get(i).getCmtItemScore()]);
					baseInfoFlag.get(i).setText(itemList.get(i).getCmtItemName()+":");
					baseInfoValue.get(i).setVisibility(View.VISIBLE);
					baseInfoFlag.get(i).setVisibility(View.VISIBLE);
				}
			}else{
				for (int i = 0; i < baseInfoValue.size(); i++) {
					baseInfoValue.get(i).setText(
							owner.levelNames[itemList.get(i).getCmtItemScore()]);
					baseInfoFlag.get(i).setText(itemList.get(i).getCmtItemName()+":");
					baseInfoValue.get(i).setVisibility(View.VISIBLE);
					baseInfoFlag.get(i).setVisibility(View.VISIBLE);
				}
			}
			
		}

		return convertView;
	}
}
