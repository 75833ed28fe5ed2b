/*
 * Records an uploaded receipt photo against an order. It takes the flow id and picture URL from a
 * PhotoBean and posts them with the order id and owner id read from the activity's saved order
 * info. On a 200 reply with content, it shows the server's info text and refreshes the list
 * through onPullChanged.
 */
package com.fenrarex.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.bean.UploadReturnBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传回单照片的异步任务
 */
class UploadReceiptTask extends BackgroundTask {

    private UploadReturnBean receiptResult;
    final MyOrderActivity orderActivity;
    private final PhotoBean photoBean;

    UploadReceiptTask(MyOrderActivity activity, Context context, PhotoBean photo){
        super(context);
        orderActivity = activity;
        photoBean = photo;
    }

    @Override
    public void onSuccess() {
        // A null result, left by a thrown request or parse, ends the task without any message.
        if (receiptResult == null) {
            return;
        }
        if (receiptResult.getStatus() == 200 && receiptResult.getContent() != null) {
            Toast.makeText(orderActivity, receiptResult.getContent().getInfo(), Toast.LENGTH_LONG).show();
            orderActivity.onPullChanged(orderActivity.pullRefreshView);
        } else {
            // Any reply other than 200 with content shows this fixed already-uploaded message,
            // whatever the actual status is.
            Toast.makeText(orderActivity, "您已经上传了回单照片，不能修改！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        // The order id and the user id both come from getSavedOrderInfo, under the keys "orderId"
        // and "carOwerid".
        content.put("orderId", orderActivity.getSavedOrderInfo().get("orderId"));
        // photoBean must carry content, because its flow id and picture URL are read here with no
        // null check.
        content.put("receiptPicId", photoBean.getContent().getFlowId());
        content.put("receiptPicUrl", photoBean.getContent().getPictureUrl());
        content.put("userId", orderActivity.getSavedOrderInfo().get("carOwerid"));

        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("inCode", "50400");
        map2.put("tokenId", AppConfig.tokenId);
        map2.put("content", content);

        // 不记录 tokenId
        AppLog.error("MyOrderActivity", "map2:" + content.toString());

        try {
            String jsonBody = HttpManager.postJson(orderActivity, map2);
            receiptResult = HttpManager.parseBean(jsonBody, UploadReturnBean.class);
            AppLog.error("MyOrderActivity", "josnBody:" + jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
