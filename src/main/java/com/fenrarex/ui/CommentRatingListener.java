/*
 * Stores each rating bar change in the activity's ratingScores map, keyed by item id.
 */
package com.fenrarex.ui;

import android.widget.RatingBar;

import com.zx.traveler.bean.ListCommentInfoItemBean;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	private final ListCommentInfoItemBean commentItem;

	CommentRatingListener(CommentItemAdapter adapter, ListCommentInfoItemBean commentItem) {
		this.adapter = adapter;
		this.commentItem = commentItem;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The cast drops the fraction, so 3.5 stars is stored as 3, and a later change for the
		// same item overwrites the earlier one.
		this.adapter.activity.ratingScores.put(commentItem.getItemId() + "", (int) rating);
	}
	final CommentItemAdapter adapter;
}
