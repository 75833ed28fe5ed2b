/*
 * Loads one complaint's details for ComplainDetailActivity and writes them into its views.
 * doInBackground posts request code 190013 with the activity's complainId and parses the reply
 * into response, which stays null if anything throws. onSuccess fills the state, related order,
 * contact, type, content and reply fields, loads the picture through the activity's image loader
 * and colours the state text. Failure statuses either re-run push initialisation or show a toast.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.bean.ComplainDetailBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;
import com.zx.traveler.util.PushInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询投诉详情
 */
class ComplainDetailTask extends BackgroundTask {
    final ComplainDetailActivity activity;
    private ComplainDetailBean response;

    ComplainDetailTask(ComplainDetailActivity complainDetailActivity,
                       Context context) {
        super(context);
        activity = complainDetailActivity;
    }

    @Override
    public void onSuccess() {

        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {

                    ComplainDetailBean.ComplainDetailContentBean content = response
                            .getContent();
                    // The number shown is the local complainId, not a value taken from the reply.
                    activity.complainNum.setText(String.valueOf(activity.complainId));
                    activity.complainState.setText(content.getStateName());
                    // A related-order value of 0 marks a complaint with no order: the order row is
                    // hidden and the name and phone labels switch to the customer-service wording.
                    if (content.getRelateOrder() == 0) {
                        activity.orderLayout.setVisibility(View.GONE);
                        //为普通投诉
                        activity.nameText.setText("客服姓名");
                        activity.phoneText.setText("客服电话");
                    } else {
                        //有关联订单
                        activity.orderLayout.setVisibility(View.VISIBLE);

                        activity.complainedOrderNum.setText(String.valueOf(content.getRelateOrder()));
                    }
                    activity.complainedName.setText(content.getBcLeader());
                    activity.complainedPhone.setText(content.getBcBillId());
                    activity.complainedType.setText(content.getComplaintTypeName());
                    activity.complainedContent.setText(content.getComplaintContent());
                    activity.dealResult.setText(content.getcReply());
                    activity.picUrl = content.getPictureAddress();

                    activity.imageLoader.displayImage(
                            activity.picUrl, activity.picture,
                            activity.defaultImageOptions);

                    // State 1 is blue and state 2 is yellow; state 0 and every other value share
                    // the gray colour.
                    if (content.getState() == 0) {
                        activity.complainState.setTextColor(AppUtil2.getColor2(R.color.complain_state_gray));
                    } else if (1 == content.getState()) {
                        activity.complainState.setTextColor(AppUtil2.getColor2(R.color.complain_state_blue));
                    } else if (2 == content.getState()) {
                        activity.complainState.setTextColor(AppUtil2.getColor2(R.color.complain_state_yellow));
                    } else {
                        activity.complainState.setTextColor(AppUtil2.getColor2(R.color.complain_state_gray));
                    }
                }

            } else {

                // Only 403, 505, 501 and 500 get a reaction; any other non-200 status leaves the
                // screen unchanged and shows no message.
                if (response.getStatus() == 403
                        || response.getStatus() == 505) {

                    PushInitializer.init(AppUtil2
                            .getContext());

                } else if (response.getStatus() == 501) {

                    // 501 shows the server's own message text, while 500 falls back to the generic
                    // server-error string.
                    AppUtil2.showToast(
                            response.getMessage(),
                            AppUtil2.getContext());

                } else if (response.getStatus() == 500) {

                    AppUtil2.showToast(
                            R.string.server_error,
                            AppUtil2.getContext());

                }

            }

        } else {
            // 获取的数据是null，服务繁忙！
            AppUtil2.showToast(
                    activity.getString(R.string.server_busy),
                    AppUtil2.getContext());

        }

    }

    @Override
    public void doInBackground() {

        Map<String, Object> content = new HashMap<String, Object>();
        content.put("cId", activity.complainId);

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "190013");
        requestMap.put("tokenId", AppConfig.tokenId);
        requestMap.put("content", content);

        try {
            String reqJsonBody = HttpManager.postJson(
                    AppUtil2.getContext(), requestMap);

            // The raw JSON is logged before parsing, so a malformed reply still appears in the log
            // if parseJson throws.
            AppLog.debug("ComplainDetailActivity",
                    "josnBody:" + reqJsonBody);
            // Any exception from posting or parsing is caught and printed, leaving response null,
            // which onSuccess handles as the busy case.
            response = HttpManager.parseJson(reqJsonBody,
                    ComplainDetailBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
