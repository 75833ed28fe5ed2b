/*
 * Click handler that opens a call-service dialog for one order item, choosing between the
 * goods-side contact and the car-side contact. It first asks the owning OrderDetailActivity
 * whether the item belongs to a goods-and-car owner; if so, AppConfig.currentVersion picks the
 * side, otherwise the activity's orderType does.
 */
package com.fenrarex.ui;

import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.DialogUtil;

class CallByRoleListener implements View.OnClickListener {

    /**
     * Holds the number from the latest click; each click overwrites it, and it is only passed on
     * to the dialog.
     */
    private String phone;

    private final OrderDetailContentItemBean contentItem;
	final OrderDetailActivity activity;
	
    CallByRoleListener(OrderDetailActivity activity,
						OrderDetailContentItemBean contentItem) {
		super();
		this.activity = activity;
		this.contentItem = contentItem;
	}

	@Override
    public void onClick(View v) {
		// When isGoodsAndCarOwner holds, userType 1 calls the goods contact and 2 the car contact; any
		// other userType shows no dialog.
		if(activity.isGoodsAndCarOwner(contentItem)) {
			// currentVersion 1 takes the goods linkman, phone and goods audit flag; currentVersion
			// 2 takes the car linkman, car link bill id and car audit flag.
			if(AppConfig.currentVersion == 1) {
				phone = contentItem
						.getGoodsPhone();
				DialogUtil.showCallServiceDialog(activity, contentItem
						.getGoodslinkMan(), phone, contentItem.getIsGoodAudit());
			}else if(AppConfig.currentVersion == 2) {
				phone = contentItem
						.getCarsLinkBillId();
				DialogUtil.showCallServiceDialog(activity, contentItem
						.getCarsLinkName(), phone, contentItem.getIsCarAudit());
			}
		} else {
			// orderType "2" selects the goods contact, and every other value, including null,
			// selects the car contact; calling equals on the literal keeps a null orderType from
			// throwing.
			if ("2".equals(activity.orderType)) {
				phone = contentItem
						.getGoodsPhone();
				DialogUtil.showCallServiceDialog(activity, contentItem
						.getGoodslinkMan(), phone, contentItem.getIsGoodAudit());
			} else {
				phone = contentItem
						.getCarsLinkBillId();
				DialogUtil.showCallServiceDialog(activity, contentItem
						.getCarsLinkName(), phone, contentItem.getIsCarAudit());
			}
		}
    }

}
