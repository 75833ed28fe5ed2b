/*
 * Click handler that shows a plain call dialog for an order item's contact. The side is fixed when
 * the listener is built, not read from the activity at click time.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.util.DialogUtil;

class CallByTypeClickListener implements View.OnClickListener {

	/**
	 * Holds the number from the latest click; only this method writes it.
	 */
	String phone;

    private final OrderDetailContentItemBean contentItem;

    private final int type;

    final OrderDetailActivity activity;
    
    CallByTypeClickListener(OrderDetailActivity activity, int type,
			OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.type = type;
		this.contentItem = contentItem;
	}

	@Override
    public void onClick(View v) {
		// type 2 selects the goods linkman and phone; any other value, for example 1, selects the
		// car linkman and car link bill id.
		if (type == 2) {
			phone = contentItem
					.getGoodsPhone();
			DialogUtil.showCallDialog(activity, contentItem
					.getGoodslinkMan(), phone);
		} else {
			phone = contentItem
					.getCarsLinkBillId();
			DialogUtil.showCallDialog(activity, contentItem
					.getCarsLinkName(), phone);
		}
    }

}
