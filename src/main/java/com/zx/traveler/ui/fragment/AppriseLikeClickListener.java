/*
 * Click handler for a comment row's like icon that praises the comment at a fixed list position,
 * unless that comment's id was already recorded in the fragment's commentIds.
 */
package com.zx.traveler.ui.fragment;

import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.AppriseListContentItemBean;
import com.zx.traveler.util.AppUtil2;

class AppriseLikeClickListener implements View.OnClickListener {

	private PraiseViewHolder holder;
	private int position;
	final MyGoodsAppriseFragment parent;

	public AppriseLikeClickListener(MyGoodsAppriseFragment parent, PraiseViewHolder holder, int position) {
		this.parent = parent;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		AppriseListContentItemBean item = parent.appriseItems.get(position);
		long id = item.getCmtId();

		// A duplicate like only shows a toast and makes no praise call.
		if (parent.commentIds.contains(id)) {
			AppUtil2.showToast(R.string.already_praised,AppUtil2.getContext());
		} else {
			parent.praiseComment(holder, item);
		}

	}

}
