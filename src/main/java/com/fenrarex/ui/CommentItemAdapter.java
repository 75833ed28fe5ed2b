/*
 * Fills the rating list from one of two activity lists: isCommentItems, read back from the server,
 * when it is non-empty, otherwise the blank rating items in commentItems. Each row shows an item
 * name and a rating bar. When commentStatus is "Y" the bar is editable and a CommentRatingListener
 * records each change in the activity. For any other status the bar is a fixed indicator showing
 * the stored score.
 */
package com.fenrarex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.IsCommentItemBean;
import com.zx.traveler.bean.ListCommentInfoItemBean;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;

 class CommentItemAdapter extends BaseAdapter {
	final OrderCommentActivity activity;

	CommentItemAdapter(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and getItem choose the list by whether isCommentItems is non-empty, but getView
		// chooses by commentStatus, so both tests need to point at the same list.
		return activity.isCommentItems.size()>0? activity.isCommentItems.size(): activity.commentItems.size();
	}

	@Override
	public Object getItem(int posistion) {
		if (activity.isCommentItems.size()>0) {
			return activity.isCommentItems.get(posistion);
		}
		return activity.commentItems.get(posistion);
	}

	@Override
	public long getItemId(int posistion) {
		return posistion;
	}

	@Override
	public View getView(int posistion, View convertView, ViewGroup container) {
		// Each call inflates a new row and ignores convertView, so a listener is never carried
		// over from a recycled view.
		View view = View.inflate(AppUtil2.getContext(),
				R.layout.ordercomment_item, null);
		TextView itemName = (TextView) view
				.findViewById(R.id.tv_comment_itemname);
		RatingBar ratingBar = (RatingBar) view
				.findViewById(R.id.rb_comment_itemgrade);
		AppLog.error("OrderCommentActivity", "isComment:" + activity.commentStatus);
		if ("Y".equals(activity.commentStatus)) {
			ListCommentInfoItemBean commentItem = activity.commentItems
					.get(posistion);
			AppLog.error("OrderCommentActivity", "isComment:" + commentItem.toString());
			itemName.setText(commentItem.getItemName());
			ratingBar
					.setOnRatingBarChangeListener(new CommentRatingListener(this,commentItem));
		} else {
			IsCommentItemBean isCommentItemBean = activity.isCommentItems
					.get(posistion);
			AppLog.error("OrderCommentActivity", "isComment:" + isCommentItemBean.toString());
			// In the read-back case the written comment is shown read-only: the text view replaces
			// the edit box and shows cmtValue, and this is set again for every row.
			activity.contentText.setVisibility(View.VISIBLE);
			activity.contentEdit.setVisibility(View.GONE);
			activity.contentText.setText(activity.isCommentBean.getContent().getCmtValue());
			itemName.setText(isCommentItemBean.getCmtItemName());
			ratingBar.setRating(isCommentItemBean.getCmtItemScore());
			ratingBar.setIsIndicator(true);
		}
		return view;
	}
}
