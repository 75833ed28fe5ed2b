/*
 * Fetches one car source's details off the main thread and shows the first item in the activity's
 * empty-car report dialog. doInBackground posts a JSON request built from the user id, token and
 * car source id, and stores the parsed reply in carDetail. onSuccess then reads that field, so the
 * two methods share their result only through it.
 */
package com.fenrarex.ui;

import android.content.Context;

import com.zx.traveler.bean.CarDetailBean;
import com.zx.traveler.bean.CarDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询车源详情并弹框显示的异步任务
 */
class CarDetailTask2 extends BackgroundTask {

    private CarDetailBean carDetail;
    final MyOrderActivity orderActivity;
    private final long carSourceId;
    private CarDetailContentItemBean carDetailItem;

    CarDetailTask2(MyOrderActivity activity, Context context, long sourceId){
        super(context);
        orderActivity = activity;
        carSourceId = sourceId;
    }

    @Override
    public void onSuccess() {
        // A null reply, a status other than 200, missing content or zero rows all leave the dialog
        // unshown, and the user sees no message.
        if (carDetail != null && carDetail.getStatus() == 200 && carDetail.getContent() != null
                && carDetail.getContent().getNumRows() > 0) {
            final List<CarDetailContentItemBean> items = carDetail.getContent().getItems();
            if (items != null) {
                // Only the first item is shown, even when numRows is greater than one.
                carDetailItem = items.get(0);
                orderActivity.showEmptyCarReportDialog(orderActivity, carDetailItem);
            }
        }
    }

    @Override
    public void doInBackground() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppConfig.userId);
        content.put("carSourceId", carSourceId);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50018");
        map.put("tokenId", AppConfig.tokenId);
        map.put("content", content);

        // A network or parse exception is caught and printed, which leaves carDetail null so that
        // onSuccess does nothing.
        try {
            String jsonBody = HttpManager.postJson(orderActivity, map);
            AppLog.debug("MyOrderActivity", "josnBody:" + jsonBody);
            carDetail = HttpManager.parseBean(jsonBody, CarDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
