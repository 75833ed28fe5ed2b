/*
 * List adapter that shows the fragment's appriseItems as comment rows. Each row shows the
 * commenter, the date, a rating, the order number, the like count and the text, plus up to five
 * labelled sub-scores. Rows are recycled through a PraiseViewHolder kept in the view tag. Each
 * bind attaches a fresh AppriseLikeClickListener that holds the row's position and holder. The
 * adapter reads the fragment's list live, so the fragment must call notifyDataSetChanged after
 * changing it.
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
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.util.AppUtil2;

import java.util.ArrayList;
import java.util.List;

class AppriseListAdapter3 extends BaseAdapter {

	final MyGoodsAppriseFragment parent;
	
	AppriseListAdapter3(MyGoodsAppriseFragment parent) {
		super();
		this.parent = parent;
	}

	@Override
	public int getCount() {
		return parent.appriseItems.size();
	}

	@Override
	public Object getItem(int position) {
		return parent.appriseItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentLayout) {

		// A recycled row already carries its holder in the tag. Only a new row is inflated and
		// looked up, which avoids repeated findViewById calls.
		PraiseViewHolder holder = null;
		if (convertView != null) {
			holder = (PraiseViewHolder) convertView.getTag();
		} else {
			// Inflating with a null root means the item layout's own layout params are not applied
			// against the list.
			convertView = LayoutInflater.from(AppUtil2.getContext()).inflate(
					R.layout.activity_apprise_me_list_item, null);
			holder = new PraiseViewHolder(parent);
			holder.nameTV = (TextView) convertView
					.findViewById(R.id.appriseListNameTV);
			holder.publishTimeTV = (TextView) convertView
					.findViewById(R.id.appriseListPublishTime);
			holder.attitudeValueTV = (TextView) convertView
					.findViewById(R.id.appriseListAttitudeValue);
			holder.qualityValueTV = (TextView) convertView
					.findViewById(R.id.appriseListQualityValue);
			holder.honestValueTV = (TextView) convertView
					.findViewById(R.id.appriseListHonestValue);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.appriseListRatingBar);
			holder.goodIV = (ImageView) convertView.findViewById(R.id.GoodIV);
			holder.goodNumberTV = (TextView) convertView.findViewById(R.id.GoodNumberTV);
			holder.appriseTV = (TextView) convertView.findViewById(R.id.appriseTV);
			holder.orderNumberTV = (TextView) convertView.findViewById(R.id.orderNumber);
			holder.centerLL = (LinearLayout) convertView.findViewById(R.id.centerLL);
			holder.appriseType1 = (TextView) convertView.findViewById(R.id.AppriseType1);
			holder.appriseType2 = (TextView) convertView.findViewById(R.id.AppriseType2);
			holder.appriseType3 = (TextView) convertView.findViewById(R.id.AppriseType3);
			holder.appriseType4 = (TextView) convertView.findViewById(R.id.AppriseType4);
			holder.appriseType5 = (TextView) convertView.findViewById(R.id.AppriseType5);
			holder.flagApprise1TV = (TextView) convertView.findViewById(R.id.flagApprise1TV);
			holder.flagApprise2TV = (TextView) convertView.findViewById(R.id.flagApprise2TV);
			holder.flagApprise3TV = (TextView) convertView.findViewById(R.id.flagApprise3TV);
			holder.flagApprise4TV = (TextView) convertView.findViewById(R.id.flagApprise4TV);
			holder.flagApprise5TV = (TextView) convertView.findViewById(R.id.flagApprise5TV);

			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
			holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
			holder.imageView5 = (ImageView) convertView.findViewById(R.id.imageView5);

			// The tag is what lets the recycled branch above find the holder again.
			convertView.setTag(holder);

		}
		AppriseListContentItemBean bean = parent.appriseItems.get(position);
		String date = bean.getCmtDateStr();
		// The date string is shown behind a fixed one-character prefix.
		holder.publishTimeTV.setText("于" + date);
		holder.nameTV.setText(bean.getCmtOpComName());

		holder.ratingBar.setRating(bean.getCmtGrade());
		// Concatenating with an empty string turns the order id into text before it is set.
		holder.orderNumberTV.setText(bean.getCmtOrderId() + "");
		// For example, an agree count of 3 is shown as "(3)".
		holder.goodNumberTV.setText("(" + bean.getAgreeCount() + ")");
		holder.appriseTV.setText(bean.getCmtDesc());
		// A new listener per bind keeps the click tied to this position, even when the view is
		// reused for another item.
		holder.goodIV.setOnClickListener(new AppriseLikeClickListener(parent, holder, position));

		// All five score slots are hidden first. A recycled row may still show labels from the
		// item it held before, and an item with fewer sub-scores must not inherit them.
		holder.appriseType1.setVisibility(View.INVISIBLE);
		holder.appriseType2.setVisibility(View.INVISIBLE);
		holder.appriseType3.setVisibility(View.INVISIBLE);
		holder.appriseType4.setVisibility(View.INVISIBLE);
		holder.appriseType5.setVisibility(View.INVISIBLE);
		holder.flagApprise1TV.setVisibility(View.INVISIBLE);
		holder.flagApprise2TV.setVisibility(View.INVISIBLE);
		holder.flagApprise3TV.setVisibility(View.INVISIBLE);
		holder.flagApprise4TV.setVisibility(View.INVISIBLE);
		holder.flagApprise5TV.setVisibility(View.INVISIBLE);

		List<IsCommentItemBean> cmtDtlItems = bean.getCmtDtlItems();

		int itemsSize = cmtDtlItems.size();

		// Two parallel lists pair slot k's score text with slot k's name label, so one loop index
		// fills both.
		List<TextView> views = new ArrayList<TextView>();
		views.add(holder.appriseType1);
		views.add(holder.appriseType2);
		views.add(holder.appriseType3);
		views.add(holder.appriseType4);
		views.add(holder.appriseType5);

		List<TextView> names = new ArrayList<TextView>();
		names.add(holder.flagApprise1TV);
		names.add(holder.flagApprise2TV);
		names.add(holder.flagApprise3TV);
		names.add(holder.flagApprise4TV);
		names.add(holder.flagApprise5TV);

		// Only 1 to 5 sub-scores are shown. With 0 or with 6 or more, every slot stays hidden. For
		// example, 3 items fill slots 1 to 3 and leave 4 and 5 hidden.
		if (itemsSize > 0 && itemsSize < 6) {

			for (int k = 0; k < itemsSize; k++) {

				// The sub-score is used directly as an index into scoreLabels. A score of 2 shows
				// scoreLabels[2].
				views.get(k).setText(
						parent.scoreLabels[cmtDtlItems.get(k).getCmtItemScore()]);
				names.get(k).setText(cmtDtlItems.get(k).getCmtItemName() + ":");
				views.get(k).setVisibility(View.VISIBLE);
				names.get(k).setVisibility(View.VISIBLE);

			}

		} else {
			return convertView;
		}

		return convertView;
	}

}
