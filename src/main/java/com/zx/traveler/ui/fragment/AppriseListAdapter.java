/*
 * Binds the owner fragment's items list to list rows, one comment per row, and reuses inflated
 * rows through a holder kept in each row's tag. getCount, getItem and getView all read owner.items
 * directly, so the owner must call notifyDataSetChanged after it changes that list. Each row shows
 * the commenter name, date, overall grade, order id, agree count and text. It also shows up to
 * five name and score pairs, whose labels come from the owner's ratingLabels array.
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

class AppriseListAdapter extends BaseAdapter {
	final AppriseListFragment owner;
	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot rather than the comment when
		// the list is re-sorted or items are added at its front.
		return position;
	}
	AppriseListAdapter(AppriseListFragment owner) {
		this.owner = owner;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView = view;
		AppriseViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so the findViewById lookups in the
		// branch below run only once for each inflated row.
		if (convertView != null) {
			holder = (AppriseViewHolder) convertView.getTag();
		} else {
			LayoutInflater mInflater = LayoutInflater.from(AppUtil2
					.getContext());
			// The row is inflated without a parent, so the layout parameters on the row's root
			// element in the XML are not applied.
			convertView = mInflater.inflate(
					R.layout.activity_apprise_me_list_item, null);
			holder = new AppriseViewHolder(owner);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.appriseListNameTV);
			holder.publishTimeView = (TextView) convertView
					.findViewById(R.id.appriseListPublishTime);
			holder.attitudeView = (TextView) convertView
					.findViewById(R.id.appriseListAttitudeValue);
			holder.qualityView = (TextView) convertView
					.findViewById(R.id.appriseListQualityValue);
			holder.honestView = (TextView) convertView
					.findViewById(R.id.appriseListHonestValue);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.appriseListRatingBar);
			holder.goodIcon = (ImageView) convertView
					.findViewById(R.id.GoodIV);
			holder.goodNumberView = (TextView) convertView
					.findViewById(R.id.GoodNumberTV);
			holder.appriseView = (TextView) convertView
					.findViewById(R.id.appriseTV);
			holder.orderNumberView = (TextView) convertView
					.findViewById(R.id.orderNumber);
			holder.centerLayout = (LinearLayout) convertView
					.findViewById(R.id.centerLL);
			holder.appriseType1 = (TextView) convertView
					.findViewById(R.id.AppriseType1);
			holder.appriseType2 = (TextView) convertView
					.findViewById(R.id.AppriseType2);
			holder.appriseType3 = (TextView) convertView
					.findViewById(R.id.AppriseType3);
			holder.appriseType4 = (TextView) convertView
					.findViewById(R.id.AppriseType4);
			holder.appriseType5 = (TextView) convertView
					.findViewById(R.id.AppriseType5);
			holder.flagApprise1TextView = (TextView) convertView
					.findViewById(R.id.flagApprise1TV);
			holder.flagApprise2TextView = (TextView) convertView
					.findViewById(R.id.flagApprise2TV);
			holder.flagApprise3TextView = (TextView) convertView
					.findViewById(R.id.flagApprise3TV);
			holder.flagApprise4TextView = (TextView) convertView
					.findViewById(R.id.flagApprise4TV);
			holder.flagApprise5TextView = (TextView) convertView
					.findViewById(R.id.flagApprise5TV);
			// Storing the holder here is what lets the recycled-row branch above find it again.
			convertView.setTag(holder);
		}
		AppriseListContentItemBean itemBean = owner.items.get(position);
		String publishTime = null;
		publishTime = itemBean.getCmtDateStr();
		holder.publishTimeView.setText("于" + publishTime);
		holder.nameView.setText(itemBean.getCmtOpComName());
		holder.ratingBar.setRating(itemBean.getCmtGrade());
		// Appending "" turns the order id into a String whatever its type, so setText always gets
		// text and never takes the int resource-id overload.
		holder.orderNumberView.setText(itemBean.getCmtOrderId()+"");
		holder.goodNumberView.setText("(" + itemBean.getAgreeCount() + ")");
		holder.appriseView.setText(itemBean.getCmtDesc());
		// All five pairs are hidden first because a recycled row may still show pairs from an
		// earlier item with more scores. For example, a row that showed 4 pairs and is reused for
		// an item with 2 ends up showing only 2.
		holder.appriseType1.setVisibility(View.INVISIBLE);
		holder.appriseType2.setVisibility(View.INVISIBLE);
		holder.appriseType3.setVisibility(View.INVISIBLE);
		holder.appriseType4.setVisibility(View.INVISIBLE);
		holder.appriseType5.setVisibility(View.INVISIBLE);
		holder.flagApprise1TextView.setVisibility(View.INVISIBLE);
		holder.flagApprise2TextView.setVisibility(View.INVISIBLE);
		holder.flagApprise3TextView.setVisibility(View.INVISIBLE);
		holder.flagApprise4TextView.setVisibility(View.INVISIBLE);
		holder.flagApprise5TextView.setVisibility(View.INVISIBLE);
		List<IsCommentItemBean> items = itemBean.getCmtDtlItems();
		// A null detail list would throw on size(). An empty one leaves all five pairs hidden.
		int qualitySize = items.size();
		ArrayList<TextView> textViewList = new ArrayList<TextView>();
		textViewList.add(holder.appriseType1);
		textViewList.add(holder.appriseType2);
		textViewList.add(holder.appriseType3);
		textViewList.add(holder.appriseType4);
		textViewList.add(holder.appriseType5);
		ArrayList<TextView> flagtextList = new ArrayList<TextView>();
		flagtextList.add(holder.flagApprise1TextView);
		flagtextList.add(holder.flagApprise2TextView);
		flagtextList.add(holder.flagApprise3TextView);
		flagtextList.add(holder.flagApprise4TextView);
		flagtextList.add(holder.flagApprise5TextView);
		if (qualitySize > 0) {
			// The loop stops at the shorter of the five slots and the detail list. With 7 details,
			// pairs 1 to 5 are shown; with 3 details, pairs 1 to 3 are shown.
			for (int i = 0; i < textViewList.size() && i < qualitySize; i++) {
				// The item score is used directly as an index into the owner's ratingLabels, so
				// every score must be a valid index of that array.
				textViewList.get(i).setText(
						owner.ratingLabels[items.get(i).getCmtItemScore()]);
				flagtextList.get(i).setText(
						items.get(i).getCmtItemName()+":");
				textViewList.get(i).setVisibility(View.VISIBLE);
				flagtextList.get(i).setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
