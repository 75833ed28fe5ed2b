/*
 * Opens OrderCommentActivity for one order, passing the id of the user to be rated, a userType and
 * the order id.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.view.View;

import com.zx.traveler.bean.OrderDetailContentItemBean;

/*
 * 对订单评论点击监听器
 */
class OrderCommentClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    private final OrderDetailContentItemBean item;

    OrderCommentClickListener(OrderDetailActivity activity, OrderDetailContentItemBean item) {
        this.activity = activity;
        this.item = item;
    }

	@Override
	public void onClick(View v) {
        // 跳转到评论页面
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        // 传递被评价人id
        if ("2".equals(activity.orderType)) {
            // When orderType is "2" the goods publisher is rated with userType 2. Any other
            // orderType, including null, rates the cars publisher with userType 1.
            intent.putExtra("areCommentsUser", new StringBuilder(String.valueOf(item.getGoodsPubId())).toString());
            intent.putExtra("userType", 2);
        } else {
            intent.putExtra("areCommentsUser", new StringBuilder(String.valueOf(item.getCarsPubId())).toString());
            intent.putExtra("userType", 1);
        }
        // 传递订单id
        intent.putExtra("cmtOrderId", item.getOrderId());

        activity.startActivity(intent);
	}
}
