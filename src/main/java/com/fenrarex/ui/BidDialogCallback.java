/*
 * Supplies the two AuthCheckBase hooks for a bid tap: one shows the check-not-pass dialog, the
 * other opens the bid detail for the stored item, both on the activity reached through the
 * listener's adapter.
 */
package com.fenrarex.ui;

import com.zx.traveler.bean.SearchAnswerGoodsContentItemBean;
import com.zx.traveler.util.AuthCheckBase;
import com.zx.traveler.util.DialogUtil;

class BidDialogCallback extends AuthCheckBase {
    final BidButtonClickListener outer;

	private final SearchAnswerGoodsContentItemBean item;

    BidDialogCallback(final BidButtonClickListener outer, SearchAnswerGoodsContentItemBean item) {
        this.outer = outer;
        this.item = item;
	}
	
	@Override
	public void onAuthRequired() {
		DialogUtil.showCheckNotPassDialog(outer.adapter.activity, -1);
	}
	
	@Override
	public void onAuthBlocked() {
		outer.adapter.activity.showBidDetail(item);
	}
}
