/*
 * Loads one order's details by orderId and fills the scanning screen with them. doInBackground
 * posts inCode 30006 with only orderId and parses the reply into orderDetail. On status 200 with
 * at least one row, onSuccess appends the rows to activity.orderDetails, takes the first as
 * activity.orderDetail, copies three ids into activity fields and writes the order's text into the
 * screen's views. The receive button changes only for a "已完成" order; other statuses give the same
 * toasts and re-initialisation as ConfirmOrderTask.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderDetailBean;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderDetailTask extends BackgroundTask {

    final MyOrderScanningActivity activity;

    /**
     * Null until doInBackground parses a reply, and it stays null if the request or parsing
     * throws.
     */
    private OrderDetailBean orderDetail;

    OrderDetailTask(final MyOrderScanningActivity activity, final Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.orderDetail != null) {
            if (this.orderDetail.status == 200) {

                // Missing content or a zero row count leaves every view untouched and shows no
                // message.
                if (this.orderDetail.getContent() != null && this.orderDetail.getContent().getNumRows() > 0) {
                    final List<OrderDetailContentItemBean> items = this.orderDetail.getContent().getItems();
                    activity.orderDetails.addAll(items);

                    // ConfirmOrderTask.onSuccess reads activity.orderDetail when payState is "1",
                    // so this must have run first.
                    activity.orderDetail = activity.orderDetails.get(0);
                    // The activity fields and the getters feeding them have different names;
                    // values are copied as returned, e.g. latitudeText receives
                    // getReceiveUserId().
                    activity.latitudeText = activity.orderDetail.getReceiveUserId();
                    activity.longitudeText = activity.orderDetail.getGoodsOwnerId();
                    activity.phoneText = activity.orderDetail.getGoodsPubId();
                    final String orderId = activity.orderDetail.getOrderId();
                    final String receiverName = activity.orderDetail.getReceiveMan();
                    final String receiveAddress = activity.orderDetail.getGoodsDes();

                    final String contactName = activity.orderDetail.getGoodsOwnerName();
                    final String goodsName = activity.orderDetail.getGoodsName();
                    final String goodsWeight = activity.orderDetail.getGoodsWeight();
                    final String contactNumber = activity.orderDetail.getGoodsPhone();
                    final String shipperName = activity.orderDetail.getGoodsPubMan();
                    final String senderName = activity.orderDetail.getCarsOwerName();
                    final String volume = activity.orderDetail.getVolume();

                    final String orderState = activity.orderDetail.getOrderState();
                    AppLog.error("MyOrderScanningActivity", orderState);
                    // Only completed orders change the receive button. With pay way "1", pay state
                    // "0" shows "未支付" and stays clickable, while pay state "1" shows "已完成" and
                    // disables it; any other pay state leaves the button as it was. Any other pay
                    // way also shows "已完成" and disables it.
                    if ("已完成".equals(orderState)) {
                        if ("1".equals(activity.orderDetail.getPayWay())) {
                            if ("0".equals(activity.orderDetail.getPayState())) {
                                activity.receiveButton.setText("未支付");
                            } else if ("1".equals(activity.orderDetail.getPayState())) {
                                activity.receiveButton.setText("已完成");
                                activity.receiveButton.setClickable(false);
                            }
                        } else {
                            activity.receiveButton.setText("已完成");
                            activity.receiveButton.setClickable(false);
                        }
                    }
                    activity.orderNumberView.setText(orderId);
                    activity.receiverNameView.setText(receiverName);
                    activity.receiveAddressView.setText(receiveAddress);
                    activity.contactNameView.setText(contactName);
                    activity.contactNumberView.setText(contactNumber);
                    activity.goodsNameView.setText(goodsName);
                    // Weight and volume are joined with units only when present: "12" and "30"
                    // give "12吨/30方", "12" and "" give "12吨", "" and "30" give "30方", and both
                    // empty give empty text. A null value does not equal "", so it counts as
                    // present and string concatenation prints it as null.
                    if (!"".equals(goodsWeight) && !"".equals(volume)) {
                        activity.goodsWeightView.setText(goodsWeight + "吨" + "/" + volume + "方");
                    } else if (!"".equals(goodsWeight) && "".equals(volume)) {
                        activity.goodsWeightView.setText(goodsWeight + "吨");
                    } else if ("".equals(goodsWeight) && !"".equals(volume)) {
                        activity.goodsWeightView.setText(volume + "方");
                    } else {
                        activity.goodsWeightView.setText("");
                    }
                    activity.shipperView.setText(shipperName);
                    activity.senderView.setText(senderName);
                }
            } else if (this.orderDetail.getStatus() == 403 || this.orderDetail.getStatus() == 505) {
                // 403 and 505 show tokenId_gone and call PushInitializer.init with the activity.
                // Statuses other than 200, 403, 500, 501 and 505 are ignored.
                AppUtil2.showToast(R.string.tokenId_gone, activity.getApplicationContext());
                PushInitializer.init(activity);

            } else if (this.orderDetail.getStatus() == 501) {
                AppUtil2.showToast(this.orderDetail.getMessage(), activity.getApplicationContext());
            } else if (this.orderDetail.getStatus() == 500) {
                AppUtil2.showToast(R.string.server_error, activity.getApplicationContext());
            }
        } else {
            // A null orderDetail means no reply was parsed, which is shown as server busy through
            // AppUtil2's context.
            AppUtil2.showToast(R.string.server_busy, AppUtil2.getContext());
        }
    }

    @Override
    public void doInBackground() {
        final Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The inner content carries only the order id; the token goes in the outer map next to the
        // inCode.
        paramsMap.put("orderId", activity.orderId);

        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "30006");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", paramsMap);

        try {
            final String josnBody = HttpManager.postJson(activity, map);
            AppLog.debug("MyOrderScanningActivity", "josnBody:" + josnBody);
            this.orderDetail = HttpManager.parseResponse(josnBody, OrderDetailBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
